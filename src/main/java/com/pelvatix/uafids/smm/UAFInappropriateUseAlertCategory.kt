package com.pelvatix.uafids.smm

/**
 * <p>
 * Represents the type of an alert raised due to inappropriate use of social media.
 * </p>
 * <p>
 *      <tt>Drugs</tt>. Drug-related content was detected in social media content.
 * </p>
 * <p>
 *      <tt>DrugsSevere</tt>. Severe drug-related content was detected in social media content.
 * </p>
 * <p>
 *      <tt>Intolerance</tt>. Intolerance was detected in social media content.
 * </p>
 * <p>
 *      <tt>IntoleranceSevere</tt>. Intolerance was detected in social media content.
 * </p>
 * <p>
 *      <tt>NegativeSentiment</tt>: Negative sentiment was detected in social media content.
 * </p>
 * <p>
 *      <tt>Profanity</tt>. Profanity was detected in social media content.
 * </p>
 * <p>
 *      <tt>ProfanitySevere</tt>. Profanity was detected in social media content.
 * </p>
 * <p>
 *      <tt>SexuallyExplicit</tt>. Sexually explicit content was detected in social media
 *      content.
 * </p>
 * <p>
 *      <tt>SexuallyExplicitSevere</tt>. Sexually explicit content was detected in social media
 *      content.
 * </p>
 * <p>
 *      <tt>SexuallyExplicitEmoji</tt>. A sexually explicit emoji was detected in social media
 *      content.
 * </p>
 */
enum class UAFInappropriateUseAlertCategory  {
    /**
     * Each base category comes before its Severe variant, so a Severe constant's ordinal is one
     * higher than its base here.
     */
    Drugs,
    DrugsSevere,
    Intolerance,
    IntoleranceSevere,
    NegativeSentiment,
    Profanity,
    ProfanitySevere,
    /**
     * SexuallyExplicitEmoji comes after the Severe pair and has no Severe variant. Its name, like
     * every name here, is the exact string that valueOf matches.
     */
    SexuallyExplicit,
    SexuallyExplicitSevere,
    SexuallyExplicitEmoji
}
