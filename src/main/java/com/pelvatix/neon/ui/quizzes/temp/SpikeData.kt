/*
 * Holds two fixed quiz collections in memory and returns them, or single quizzes inside them, by
 * string id. Each collection is built once, when the object is first used, from nested constructor
 * calls. A QuizCollection holds a list of Quiz values, each Quiz holds a list of QuizQuestion
 * values, and multiple-choice questions also hold QuizQuestionOption values. getCollection and
 * getQuiz compare the requested id against ids read back from these built values, so every
 * collection and quiz must be wired into the matching when branch to be reachable. Neither lookup
 * returns null; an id that matches nothing raises IllegalArgumentException.
 */
package com.pelvatix.neon.ui.quizzes.temp

import com.pelvatix.neon.ui.quizzes.model.Quiz
import com.pelvatix.neon.ui.quizzes.model.QuizCollection
import com.pelvatix.neon.ui.quizzes.model.QuizQuestion
import com.pelvatix.neon.ui.quizzes.model.QuizQuestionOption

/**
 * Mock quiz data and lookup by ID.
 */
object SpikeData {

    /**
     * First collection: three quizzes of five questions each, typed True/False, Multiple Choice,
     * then True/False by their quizType strings. True/False questions pass no options list and
     * mark their answer only with id 1 or 2. Multiple-choice questions list four options numbered
     * 1 to 4, and correctAnswerIds names one of those numbers. Every question in this collection
     * has exactly one entry in correctAnswerIds. The two unnamed integers after quizType are
     * passed by position and are identical in all six quizzes of both collections. getQuiz reaches
     * these quizzes by list position 0, 1 and 2, so reordering this list changes which id resolves
     * to which quiz.
     */
    private val IdentityTheft101 = QuizCollection(
        collectionId = "COLL_ID_THFT_101",
        title = "Identity Theft 101",
        quizzes = listOf(
            // 1. Threat Alert (True/False)
            Quiz(
                quizId = "QZ_ID_THFT_1",
                title = "Threat Alert",
                desc = "Test your knowledge about common identity theft dangers.",
                quizType = "True/False",
                5,
                0,
                questions = listOf(
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Your digital footprint is like your online shadow, holding all the data about you, from clicks to pics",
                        correctAnswerIds = listOf(1)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Scammers can use your social media posts to guess your security questions and access your accounts.",
                        correctAnswerIds = listOf(1)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Criminals can use your social security number to file for unemployment under your name.",
                        correctAnswerIds = listOf(1)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Your name and address were found on the dark web. This means your identity has been stolen.",
                        correctAnswerIds = listOf(2)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Scammers only phish for bank details and passwords.",
                        correctAnswerIds = listOf(2)
                    )
                )
            ),

            // 2. ID Theft Defense (MCQ)
            Quiz(
                quizId = "QZ_ID_THFT_2",
                title = "ID Theft Defense",
                desc = "Practical steps to keep your personal information safe.",
                quizType = "Multiple Choice",
                5,
                0,
                questions = listOf(
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Which of the following help prevent identity theft?",
                        options = listOf(
                            QuizQuestionOption(1, "Update passwords"),
                            QuizQuestionOption(2, "Save passwords for all accounts"),
                            QuizQuestionOption(3, "Avoid unsecured sites"),
                            QuizQuestionOption(4, "Share details on social media")
                        ),
                        correctAnswerIds = listOf(2)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Which is a sign of phishing?",
                        options = listOf(
                            QuizQuestionOption(1, "Personal info request by email"),
                            QuizQuestionOption(2, "HTTPS site"),
                            QuizQuestionOption(3, "Password reset"),
                            QuizQuestionOption(4, "Bank call")
                        ),
                        correctAnswerIds = listOf(2)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Lorem ipsum est arcu amet donec praesent scelerisque.",
                        options = listOf(
                            QuizQuestionOption(1, "Update passwords"),
                            QuizQuestionOption(2, "Save passwords for all accounts"),
                            QuizQuestionOption(3, "Avoid unsecured sites"),
                            QuizQuestionOption(4, "Share details on social media")
                        ),
                        correctAnswerIds = listOf(3)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Lorem ipsum est arcu amet donec praesent scelerisque.",
                        options = listOf(
                            QuizQuestionOption(1, "Update passwords"),
                            QuizQuestionOption(2, "Save passwords for all accounts"),
                            QuizQuestionOption(3, "Avoid unsecured sites"),
                            QuizQuestionOption(4, "Share details on social media")
                        ),
                        correctAnswerIds = listOf(3)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Lorem ipsum est arcu amet donec praesent scelerisque.",
                        options = listOf(
                            QuizQuestionOption(1, "Update passwords"),
                            QuizQuestionOption(2, "Save passwords for all accounts"),
                            QuizQuestionOption(3, "Avoid unsecured sites"),
                            QuizQuestionOption(4, "Share details on social media")
                        ),
                        correctAnswerIds = listOf(4)
                    )
                )
            ),

            // 3. Damage Control (True/False)
            Quiz(
                quizId = "QZ_ID_THFT_3",
                title = "Damage Control",
                desc = "Do you know what to do if identity theft happens to you?",
                quizType = "True/False",
                5,
                0,
                questions = listOf(
                    QuizQuestion(
                        qid = "q",
                        qtxt = "The police don't need to know about identity theft.",
                        correctAnswerIds = listOf(2)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Dark web alerts immediately inform you if your data was leaked ina company breach.",
                        correctAnswerIds = listOf(2)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Contacting one credit bureau (Experian, Equifax, TransUnion) is enough after ID theft.",
                        correctAnswerIds = listOf(2)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "The Federal Trade Commission (FTC) is the only place you need to report ID theft.",
                        correctAnswerIds = listOf(2)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Changing social media passwords is the most urgent step after identity theft.",
                        correctAnswerIds = listOf(2)
                    )
                )
            )
        )
    )

    /**
     * Second collection, built the same way as the first but ordered Multiple Choice, True/False,
     * then Multiple Choice. The Securing Devices quiz repeats the True/False texts from Threat
     * Alert but gives several of them different ids in correctAnswerIds. Its answers run 1, 1, 2,
     * 2, 1 against 1, 1, 1, 2, 2 there, so an answer is tied to the Quiz that holds the question,
     * not to the question text. Every multiple-choice question here uses the same four option
     * labels with ids 1 to 4, and each question keeps exactly one correct id.
     */
    private val DigitalDefense101 = QuizCollection(
        collectionId = "COLL_DEV_DEF_101",
        title = "Digital Defense 101",
        quizzes = listOf(
            // 1. Device Dangers (MCQ)
            Quiz(
                quizId = "QZ_DEV_DEF_1",
                title = "Device Dangers",
                desc = "How well do you know the most common digital threats?",
                quizType = "Multiple Choice",
                5,
                0,
                questions = listOf(
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Public Wi-Fi: Free but...?",
                        options = listOf(
                            QuizQuestionOption(1, "Update passwords"),
                            QuizQuestionOption(2, "Save passwords for all accounts"),
                            QuizQuestionOption(3, "Avoid unsecured sites"),
                            QuizQuestionOption(4, "Share details on social media")
                        ),
                        correctAnswerIds = listOf(2)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "What's NOT a malware type?",
                        options = listOf(
                            QuizQuestionOption(1, "Update passwords"),
                            QuizQuestionOption(2, "Save passwords for all accounts"),
                            QuizQuestionOption(3, "Avoid unsecured sites"),
                            QuizQuestionOption(4, "Share details on social media")
                        ),
                        correctAnswerIds = listOf(2)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Which threat locks your files and demands payment?",
                        options = listOf(
                            QuizQuestionOption(1, "Update passwords"),
                            QuizQuestionOption(2, "Save passwords for all accounts"),
                            QuizQuestionOption(3, "Avoid unsecured sites"),
                            QuizQuestionOption(4, "Share details on social media")
                        ),
                        correctAnswerIds = listOf(3)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "What's the risk of skipping phone software updates?",
                        options = listOf(
                            QuizQuestionOption(1, "Update passwords"),
                            QuizQuestionOption(2, "Save passwords for all accounts"),
                            QuizQuestionOption(3, "Avoid unsecured sites"),
                            QuizQuestionOption(4, "Share details on social media")
                        ),
                        correctAnswerIds = listOf(4)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Lorem ipsum dolor sit amet consectetur. Tortor dui urna phasellus nulla velit et aenean.",
                        options = listOf(
                            QuizQuestionOption(1, "Update passwords"),
                            QuizQuestionOption(2, "Save passwords for all accounts"),
                            QuizQuestionOption(3, "Avoid unsecured sites"),
                            QuizQuestionOption(4, "Share details on social media")
                        ),
                        correctAnswerIds = listOf(3)
                    )
                )
            ),

            // 2. Securing Devices (True/False)
            Quiz(
                quizId = "QZ_DEV_DEF_2",
                title = "Securing Devices",
                desc = "Dive into best practices for locking down your devices.",
                quizType = "True/False",
                5,
                0,
                questions = listOf(
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Your digital footprint is like your online shadow, holding all the data about you, from clicks to pics.",
                        correctAnswerIds = listOf(1)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Scammers can use your social media posts to guess your security questions and access your accounts.",
                        correctAnswerIds = listOf(1)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Criminals can use your social security number to file for unemployment under your name.",
                        correctAnswerIds = listOf(2)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Your name and address were found on the dark web. This means your identity has been stolen.",
                        correctAnswerIds = listOf(2)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Scammers only phish for bank details and passwords.",
                        correctAnswerIds = listOf(1)
                    )
                )
            ),

            // 3. Data Disaster Plan (MCQ)
            Quiz(
                quizId = "QZ_DEV_DEF_3",
                title = "Data Disaster Plan",
                desc = "Try these data breach recovery strategies to minimize damage.",
                quizType = "Multiple Choice",
                5,
                0,
                questions = listOf(
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Lorem ipsum dolor sit amet consectetur. Tortor dui urna phasellus nulla velit et aenean.",
                        options = listOf(
                            QuizQuestionOption(1, "Update passwords"),
                            QuizQuestionOption(2, "Save passwords for all accounts"),
                            QuizQuestionOption(3, "Avoid unsecured sites"),
                            QuizQuestionOption(4, "Share details on social media")
                        ),
                        correctAnswerIds = listOf(2)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Lorem ipsum dolor sit amet consectetur. Tortor dui urna phasellus nulla velit et aenean.",
                        options = listOf(
                            QuizQuestionOption(1, "Update passwords"),
                            QuizQuestionOption(2, "Save passwords for all accounts"),
                            QuizQuestionOption(3, "Avoid unsecured sites"),
                            QuizQuestionOption(4, "Share details on social media")
                        ),
                        correctAnswerIds = listOf(1)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Lorem ipsum dolor sit amet consectetur. Tortor dui urna phasellus nulla velit et aenean.",
                        options = listOf(
                            QuizQuestionOption(1, "Update passwords"),
                            QuizQuestionOption(2, "Save passwords for all accounts"),
                            QuizQuestionOption(3, "Avoid unsecured sites"),
                            QuizQuestionOption(4, "Share details on social media")
                        ),
                        correctAnswerIds = listOf(2)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Lorem ipsum dolor sit amet consectetur. Tortor dui urna phasellus nulla velit et aenean.",
                        options = listOf(
                            QuizQuestionOption(1, "Update passwords"),
                            QuizQuestionOption(2, "Save passwords for all accounts"),
                            QuizQuestionOption(3, "Avoid unsecured sites"),
                            QuizQuestionOption(4, "Share details on social media")
                        ),
                        correctAnswerIds = listOf(1)
                    ),
                    QuizQuestion(
                        qid = "q",
                        qtxt = "Lorem ipsum dolor sit amet consectetur. Tortor dui urna phasellus nulla velit et aenean.",
                        options = listOf(
                            QuizQuestionOption(1, "Update passwords"),
                            QuizQuestionOption(2, "Save passwords for all accounts"),
                            QuizQuestionOption(3, "Avoid unsecured sites"),
                            QuizQuestionOption(4, "Share details on social media")
                        ),
                        correctAnswerIds = listOf(4)
                    )
                )
            )
        )
    )

    /**
     * Returns the stored collection instance by exact, case-sensitive string equality on
     * collectionId, checking the branches from top to bottom. For example, "COLL_DEV_DEF_101"
     * fails the first branch, matches the second and returns DigitalDefense101, while
     * "coll_dev_def_101" or an empty string falls through to the exception. Because the object
     * holds each collection in a val, repeated calls with the same id return the same object
     * rather than a fresh one. A new collection declared above is unreachable here until it gets
     * its own branch.
     */
    fun getCollection(id: String): QuizCollection =
        when (id) {
            // The branch value is read from the collection itself, so editing a collectionId
            // string above changes the accepted id without any change to this function.
            IdentityTheft101.collectionId -> IdentityTheft101
            // If both collections were ever given the same collectionId, this branch could never
            // be reached, because when stops at the first match.
            DigitalDefense101.collectionId -> DigitalDefense101
            else -> throw IllegalArgumentException("Unknown collection id")
        }

    /**
     * Resolves a quiz id across both collections by comparing it, in order, with the quizId of
     * each quiz at a fixed list position. The function does not scan the quizzes lists, so only
     * the six positions named in the branches can be found. A quiz appended as a fourth entry to
     * either collection is never returned and raises IllegalArgumentException until a branch is
     * added. Unknown ids behave the same way, and matching is exact and case-sensitive.
     */
    fun getQuiz(id: String): Quiz =
        when (id) {
            // Branches are evaluated lazily from top to bottom, and each list index is read only
            // when its branch is reached. For "QZ_ID_THFT_3" the first two comparisons fail
            // against QZ_ID_THFT_1 and QZ_ID_THFT_2, and the third returns
            // IdentityTheft101.quizzes[2], the Damage Control quiz. The three later branches are
            // never evaluated for that id.
            IdentityTheft101.quizzes[0].quizId -> IdentityTheft101.quizzes[0]
            IdentityTheft101.quizzes[1].quizId -> IdentityTheft101.quizzes[1]
            IdentityTheft101.quizzes[2].quizId -> IdentityTheft101.quizzes[2]
            // These three branches are reached only after all three IdentityTheft101 ids have
            // failed to match. For "QZ_DEV_DEF_2" the comparisons against QZ_DEV_DEF_1 and then
            // QZ_DEV_DEF_2 run, and the second returns the Securing Devices quiz at index 1.
            DigitalDefense101.quizzes[0].quizId -> DigitalDefense101.quizzes[0]
            DigitalDefense101.quizzes[1].quizId -> DigitalDefense101.quizzes[1]
            // If either collection ever held fewer than three quizzes, evaluating a branch that
            // indexes past its end would throw IndexOutOfBoundsException before the else branch is
            // tried. That would affect unknown ids and any id checked after the short list.
            DigitalDefense101.quizzes[2].quizId -> DigitalDefense101.quizzes[2]
            else -> throw IllegalArgumentException("Unknown quiz id")
        }
}
