/*
 * Hosts a navigation graph with a collection screen and a quiz screen, each reached by an id path
 * segment plus a boolean useCache query argument that is passed on as forceReload. Quiz results go
 * from the quiz screen to the collection screen through SharedQuizDataHolder: they are stored on
 * completion, then read when the collection destination composes. Exits and failures go back to
 * the caller's callbacks.
 */
package com.pelvatix.neon.ui.quizzes

import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.pelvatix.neon.ui.quizzes.collection.CollectionRoute
import com.pelvatix.neon.ui.quizzes.quiz.QuizRoute

/**
 * When both ids are given, collectionId wins; when both are null, nothing is composed.
 */
@Composable
fun QuizCollectionNavHost(
    defaultHeaders: HashMap<String, String>,
    onExitCollection: () -> Unit,
    onFailureCollection: () -> Unit,
    onNavigateToKnowledgeHub: () -> Unit,
    collectionId: String?,
    quizId: String?,
) {
    val navController = rememberNavController()

    // Only render the NavHost if one of the required parameters is not null
    if (collectionId != null || quizId != null) {
        // For example, collectionId "c1" with quizId "q9" starts at
        // "collection/c1?useCache=false", while a null collectionId with quizId "q9" starts at
        // "quiz/q9?useCache=false".
        val startDestination = if (collectionId == null) {
            // If collectionId is null, start with quizId (quizId must not be null in this case)
            "quiz/$quizId?useCache=false"
        } else {
            // If collectionId is not null, start with collectionId
            "collection/$collectionId?useCache=false"
        }

        NavHost(navController = navController, startDestination = startDestination) {
            composable(
                "collection/{id}?useCache={useCache}",
                arguments = listOf(navArgument("useCache") {
                    type = NavType.BoolType
                    // Routes navigated without the query part resolve useCache to false here.
                    defaultValue = false
                })
            ) { backStackEntry ->
                val useCache = backStackEntry.arguments?.getBoolean("useCache") ?: false
                val currentCollectionId = backStackEntry.arguments?.getString("id")
                // If the id path segment is missing, the collection screen is not composed.
                currentCollectionId?.let { id ->
                    CollectionRoute(
                        defaultHeaders = defaultHeaders,
                        onExit = onExitCollection,
                        onFailure = onFailureCollection,
                        onQuizStart = { newQuizId ->
                            navController.navigate("quiz/$newQuizId?useCache=true")
                        },
                        collectionId = id,
                        forceReload = useCache,
                        results = SharedQuizDataHolder.getQuizResults(navController.context)
                    )
                }
            }
            composable(
                "quiz/{id}?useCache={useCache}",
                arguments = listOf(navArgument("useCache") {
                    type = NavType.BoolType
                    // The retake route "quiz/$quizId" has no query, so it arrives here with
                    // useCache false, while quizzes started from a collection arrive with true.
                    defaultValue = false
                })
            ) { backStackEntry ->
                val useCache = backStackEntry.arguments?.getBoolean("useCache") ?: false
                val currentQuizId = backStackEntry.arguments?.getString("id")
                // On completion, results are stored before navigating, because the collection
                // destination reads them back as soon as it composes.
                currentQuizId?.let { id ->
                    QuizRoute(
                        defaultHeaders = defaultHeaders,
                        onEarlyExit = {

                                if (quizId == null){
                                    // This checks the outer quizId parameter, not the route id. A
                                    // null quizId means the flow began at a collection, so the
                                    // quiz sits above it on the back stack and going up returns
                                    // there.
                                    navController.navigateUp()
                                } else {
                                    // The flow began directly at a quiz, so leaving it exits the
                                    // whole host.
                                    onExitCollection.invoke()
                                }

                        },
                        onCompleted = { quizResults ->
                            SharedQuizDataHolder.setQuizResults(quizResults)
                            navController.navigate("collection/${quizResults.newCollectionData.collectionId}?useCache=true")
                        },
                        onExitToKnowledgeHub = { onNavigateToKnowledgeHub.invoke() },
                        onRetake = { quizId ->
                            navController.navigate("quiz/$quizId")
                        },
                        quizId = id,
                        onFailure = onFailureCollection,
                        forceReload = useCache
                    )
                }
            }
        }
    }
}
