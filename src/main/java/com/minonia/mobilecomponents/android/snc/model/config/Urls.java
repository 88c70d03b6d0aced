package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class Urls {

  /**
   * Each key must match the JSON exactly, case included. Some keys end in "URL" and others in
   * "Url", and the two spellings are not interchangeable.
   */
  @SerializedName("consumerFaqsUrl")
  private String consumerFaqsUrl;

  @SerializedName("privacyPolicyUrl") private String privacyPolicyUrl;

  @SerializedName("consumerRegistrationUrl")
  private String consumerRegistrationUrl;

  @SerializedName("smbConsumerFaqsUrl")
  private String smbConsumerFaqsUrl;

  @SerializedName("smbConsumerHelpUrl")
  private String smbConsumerHelpUrl;

  @SerializedName("websiteUrl") private String websiteUrl;

  @SerializedName("consumerForgotUserIdUrl")
  private String consumerForgotUserIdUrl;

  @SerializedName("supportUrl") private String supportUrl;

  @SerializedName("smbForgotUserIdUrl")
  private String smbForgotUserIdUrl;

  @SerializedName("unversionedConfigUrl")
  private String unversionedConfigUrl;

  @SerializedName("forgotPasswordUrl") private String forgotPasswordUrl;

  /**
   * Keys ending in _es_US are read independently of their base key. A missing Spanish entry stays
   * null and is never filled from the base field here.
   */
  @SerializedName("helpUrl_es_US")
  private String helpUrl_es_US;

  @SerializedName("forgotUserIdUrl") private String forgotUserIdUrl;

  @SerializedName("consumerHelpUrl") private String consumerHelpUrl;

  @SerializedName("cloudRevokeApi") private String cloudRevokeApi;

  @SerializedName("registrationUrl") private String registrationUrl;

  @SerializedName("smbForgotPasswordUrl")
  private String smbForgotPasswordUrl;

  @SerializedName("upgradeUrl") private String upgradeUrl;

  @SerializedName("trashUrl") private String trashUrl;

  @SerializedName("chatWithUsUrl") private String chatWithUsUrl;

  @SerializedName("smbUpgradeUrl") private String smbUpgradeUrl;

  @SerializedName("smbConsumerWebsiteUrl")
  private String smbConsumerWebsiteUrl;

  @SerializedName("cloudRevokeUrl") private String cloudRevokeUrl;

  @SerializedName("smbTrashUrl") private String smbTrashUrl;

  @SerializedName("consumerForgotPasswordUrl")
  private String consumerForgotPasswordUrl;

  @SerializedName("smbConsumerRegistrationUrl")
  private String smbConsumerRegistrationUrl;

  @SerializedName("ccpaUrl_es_US")
  private String ccpaUrl_es_US;

  @SerializedName("termsAndConditionsUrl")
  private String termsAndConditionsUrl;

  @SerializedName("licenseUrl")
  private String licenseUrl;

  @SerializedName("helpUrl")
  private String helpUrl;

  /**
   * "faqsUrl" and "faqUrl" are distinct keys held in separate fields, and neither one falls back
   * to the other.
   */
  @SerializedName("faqsUrl")
  private String faqsUrl;

  @SerializedName("californiaPrivacyNoticeUrl")
  private String californiaPrivacyNoticeUrl;

  @SerializedName("nabUrl")
  private String nabUrl;

  @SerializedName("consumerTrashUrl")
  private String consumerTrashUrl;

  @SerializedName("sntUrl_es_US")
  private String sntUrl_es_US;

  @SerializedName("serviceUrl") private String serviceUrl;

  @SerializedName("healthPrivacyNoticeUrl")
  private String healthPrivacyNoticeUrl;

  @SerializedName("ucsUrl")
  private String ucsUrl;

  /**
   * Defaults to an empty string, so a config without this key yields "" rather than null. An
   * explicit JSON null for the key still overwrites the default with null, because Gson assigns
   * null to reference fields.
   */
  @SerializedName("ccpaUrl")
  private String ccpaUrl = "";

  @SerializedName("faqUrl")
  private String faqUrl;

  @SerializedName("sntUrl")
  private String sntUrl;

  @SerializedName("consumerUpgradeUrl")
  private String consumerUpgradeUrl;

  @SerializedName("consumerWebsiteUrl")
  private String consumerWebsiteUrl;

  @SerializedName("webpageUrl") private String webpageUrl;

  @SerializedName("faqUrl_es_US")
  private String faqUrl_es_US;

  @SerializedName("ssoLoginURL") private String ssoLoginURL;

  /**
   * Same empty-string default as ccpaUrl. It applies only when the key is absent, not when the key
   * is present with a null value.
   */
  @SerializedName("privpolFullURL")
  private String privpolFullURL = "";

  /**
   * Empty-string default, as with ccpaUrl and privpolFullURL, so absence of the key yields ""
   * rather than null.
   */
  @SerializedName("searchAndTagLearnMoreURL")
  private String searchAndTagLearnMoreURL = "";

  @SerializedName("termsAndConditionsUrl_es_US")
  private String termsAndConditionsUrl_es_US;

  @SerializedName("privacyPolicyUrl_es_US")
  private String privacyPolicyUrl_es_US;

  /**
   * Returns california privacy notice Url
   * @return california privacy notice Url
   */
  public String getCaliforniaPrivacyNoticeUrl() {
    // Returns null when the key was absent, since this field has no default.
    return californiaPrivacyNoticeUrl;
  }

  /**
   * Returns CCPA Url
   * @return CCPA Url
   */
  public String getCcpaUrl() {
    // Returns "" when the key was absent, unless the setter or an explicit JSON null changed it.
    return ccpaUrl;
  }

  /**
   * Returns CCPA Url in Spanish language
   * @return CCPA Url in Spanish language
   */
  public String getCcpaUrl_es_US() {
    return ccpaUrl_es_US;
  }

  /**
   * Returns chat with us Url
   * @return chat with us Url
   */
  public String getChatWithUsUrl() {
    return chatWithUsUrl;
  }

  /**
   * Returns cloud revoke Api
   * @return cloud revoke Api
   */
  public String getCloudRevokeApi() {
    return cloudRevokeApi;
  }

  /**
   * Returns cloud revoke Url
   * @return cloud revoke Url
   */
  public String getCloudRevokeUrl() {
    return cloudRevokeUrl;
  }

  /**
   * Returns consumer faqs Url
   * @return consumer faqs Url
   */
  public String getConsumerFaqsUrl() {
    return consumerFaqsUrl;
  }

  /**
   * Returns consumer forgot password Url
   * @return consumer forgot password Url
   */
  public String getConsumerForgotPasswordUrl() {
    return consumerForgotPasswordUrl;
  }

  /**
   * Returns consumer forgot user Id Url
   * @return consumer forgot user Id Url
   */
  public String getConsumerForgotUserIdUrl() {
    return consumerForgotUserIdUrl;
  }

  /**
   * Returns consumer help Url
   * @return consumer help Url
   */
  public String getConsumerHelpUrl() {
    return consumerHelpUrl;
  }

  /**
   * Returns consumer registration Url
   * @return consumer registration Url
   */
  public String getConsumerRegistrationUrl() {
    return consumerRegistrationUrl;
  }

  /**
   * Returns consumer trash Url
   * @return consumer trash Url
   */
  public String getConsumerTrashUrl() {
    return consumerTrashUrl;
  }

  /**
   * Returns consumer upgrade Url
   * @return consumer upgrade Url
   */
  public String getConsumerUpgradeUrl() {
    return consumerUpgradeUrl;
  }

  /**
   * Returns consumer website Url
   * @return consumer website Url
   */
  public String getConsumerWebsiteUrl() {
    return consumerWebsiteUrl;
  }

  /**
   * Returns faq Url
   * @return faq Url
   */
  public String getFaqUrl() {
    return faqUrl;
  }

  /**
   * Returns faq Url in Spanish language
   * @return faq Url in Spanish language
   */
  public String getFaqUrl_es_US() {
    return faqUrl_es_US;
  }

  /**
   * Returns faqs Url
   * @return faqs Url
   */
  public String getFaqsUrl() {
    return faqsUrl;
  }

  /**
   * Returns forgot password Url
   * @return forgot password Url
   */
  public String getForgotPasswordUrl() {
    return forgotPasswordUrl;
  }

  /**
   * Returns forgot user id Url
   * @return forgot user id Url
   */
  public String getForgotUserIdUrl() {
    return forgotUserIdUrl;
  }

  /**
   * Returns health privacy notice Url
   * @return health privacy notice Url
   */
  public String getHealthPrivacyNoticeUrl() {
    return healthPrivacyNoticeUrl;
  }

  /**
   * Returns help Url
   * @return help Url
   */
  public String getHelpUrl() {
    return helpUrl;
  }

  /**
   * Returns help Url in Spanish language
   * @return help Url in Spanish language
   */
  public String getHelpUrl_es_US() {
    return helpUrl_es_US;
  }

  /**
   * Returns license Url
   * @return license Url
   */
  public String getLicenseUrl() {
    return licenseUrl;
  }

  /**
   * Returns nab Url
   * @return nab Url
   */
  public String getNabUrl() {
    return nabUrl;
  }

  /**
   * Returns privacy policy Url
   * @return privacy policy Url
   */
  public String getPrivacyPolicyUrl() {
    return privacyPolicyUrl;
  }

  /**
   * Returns privacy policy Url in Spanish language
   * @return privacy policy Url in Spanish language
   */
  public String getPrivacyPolicyUrl_es_US() {
    return privacyPolicyUrl_es_US;
  }

  /**
   * Returns privacy policy full Url
   * @return privacy policy full Url
   */
  public String getPrivpolFullURL() {
    // Returns "" when the key was absent, because of the field default.
    return privpolFullURL;
  }

  /**
   * Returns registration Url
   * @return registration Url
   */
  public String getRegistrationUrl() {
    return registrationUrl;
  }

  /**
   * Returns search and tags learn more Url
   * @return search and tags learn more Url
  */
  public String getSearchAndTagLearnMoreURL() {
    // Returns "" when the key was absent, because of the field default.
    return searchAndTagLearnMoreURL;
  }

  /**
   * Returns service Url
   * @return service Url
   */
  public String getServiceUrl() {
    return serviceUrl;
  }

  /**
   * Returns small business user consumer faqs Url
   * @return small business user consumer faqs Url
   */
  public String getSmbConsumerFaqsUrl() {
    return smbConsumerFaqsUrl;
  }

  /**
   * Returns small business user consumer help Url
   * @return small business user consumer help Url
   */
  public String getSmbConsumerHelpUrl() {
    return smbConsumerHelpUrl;
  }

  /**
   * Returns small business user consumer registration Url
   * @return small business user consumer registration Url
   */
  public String getSmbConsumerRegistrationUrl() {
    return smbConsumerRegistrationUrl;
  }

  /**
   * Returns small business user consumer website Url
   * @return small business user consumer website Url
   */
  public String getSmbConsumerWebsiteUrl() {
    return smbConsumerWebsiteUrl;
  }

  /**
   * Returns small business user password forgot Url
   * @return small business user password forgot Url
   */
  public String getSmbForgotPasswordUrl() {
    return smbForgotPasswordUrl;
  }

  /**
   * Returns small business user id forgot Url
   * @return small business user id forgot Url
   */
  public String getSmbForgotUserIdUrl() {
    return smbForgotUserIdUrl;
  }

  /**
   * Returns small business user trash Url
   * @return small business user trash Url
   */
  public String getSmbTrashUrl() {
    return smbTrashUrl;
  }

  /**
   * Returns small business user upgrade Url
   * @return small business user upgrade Url
   */
  public String getSmbUpgradeUrl() {
    return smbUpgradeUrl;
  }

  /**
   * Returns snt Url
   * @return snt Url
   */
  public String getSntUrl() {
    return sntUrl;
  }

  /**
   * Returns snt Url in Spanish language
   * @return snt Url in Spanish language
   */
  public String getSntUrl_es_US() {
    return sntUrl_es_US;
  }

  /**
   * Returns single sign on login Url
   * @return single sign on login Url
   */
  public String getSsoLoginURL() {
    return ssoLoginURL;
  }

  /**
   * Returns support Url
   * @return support Url
   */
  public String getSupportUrl() {
    return supportUrl;
  }

  /**
   * Returns terms and conditions Url
   * @return terms and conditions Url
   */
  public String getTermsAndConditionsUrl() {
    return termsAndConditionsUrl;
  }

  /**
   * Returns terms and conditions Url in Spanish language
   * @return terms and conditions Url in Spanish language
   */
  public String getTermsAndConditionsUrl_es_US() {
    return termsAndConditionsUrl_es_US;
  }

  /**
   * Returns trash Url
   * @return trash Url
   */
  public String getTrashUrl() {
    return trashUrl;
  }

  /**
   * Returns ucs Url
   * @return ucs Url
   */
  public String getUcsUrl() {
    return ucsUrl;
  }

  /**
   * Returns unversioned config Url
   * @return unversioned config Url
   */
  public String getUnversionedConfigUrl() {
    return unversionedConfigUrl;
  }

  /**
   * Returns upgrade Url
   * @return upgrade Url
   */
  public String getUpgradeUrl() {
    return upgradeUrl;
  }

  /**
   * Returns webpage Url
   * @return webpage Url
   */
  public String getWebpageUrl() {
    return webpageUrl;
  }

  /**
   * Returns website Url
   * @return website Url
   */
  public String getWebsiteUrl() {
    return websiteUrl;
  }

  /**
   * Sets california privacy notice Url
   * @param californiaPrivacyNoticeUrl California privacy notice Url
   */
  public void setCaliforniaPrivacyNoticeUrl(
          String californiaPrivacyNoticeUrl) {
    this.californiaPrivacyNoticeUrl = californiaPrivacyNoticeUrl;
  }

  /**
   * Sets CCPA Url
   * @param ccpaUrl CCPA Url
   */
  public void setCcpaUrl(String ccpaUrl) {
    // Accepts null and replaces the empty-string default, so later getCcpaUrl calls may then
    // return null.
    this.ccpaUrl = ccpaUrl;
  }

  /**
   * Sets CCPA Url in Spanish language
   * @param ccpaUrl_es_US CCPA Url in Spanish language
   */
  public void setCcpaUrl_es_US(String ccpaUrl_es_US) {
    this.ccpaUrl_es_US = ccpaUrl_es_US;
  }

  /**
   * Sets chat with us Url
   * @param chatWithUsUrl chat with us Url
   */
  public void setChatWithUsUrl(String chatWithUsUrl) {
    this.chatWithUsUrl = chatWithUsUrl;
  }

  /**
   * Sets cloud revoke Api
   * @param cloudRevokeApi cloud revoke Api
   */
  public void setCloudRevokeApi(String cloudRevokeApi) {
    this.cloudRevokeApi = cloudRevokeApi;
  }

  /**
   * Sets cloud revoke Url
   * @param cloudRevokeUrl cloud revoke Url
   */
  public void setCloudRevokeUrl(String cloudRevokeUrl) {
    this.cloudRevokeUrl = cloudRevokeUrl;
  }

  /**
   * Sets consumer faqs Url
   * @param consumerFaqsUrl consumer faqs Url
   */
  public void setConsumerFaqsUrl(String consumerFaqsUrl) {
    this.consumerFaqsUrl = consumerFaqsUrl;
  }

  /**
   * Sets consumer forgot password Url
   * @param consumerForgotPasswordUrl consumer forgot password Url
   */
  public void setConsumerForgotPasswordUrl(
          String consumerForgotPasswordUrl) {
    this.consumerForgotPasswordUrl = consumerForgotPasswordUrl;
  }

  /**
   * Sets consumer forgot userid Url
   * @param consumerForgotUserIdUrl consumer forgot userid Url
   */
  public void setConsumerForgotUserIdUrl(String consumerForgotUserIdUrl) {
    this.consumerForgotUserIdUrl = consumerForgotUserIdUrl;
  }

  /**
   * Sets consumer help Url
   * @param consumerHelpUrl consumer help Url
   */
  public void setConsumerHelpUrl(String consumerHelpUrl) {
    this.consumerHelpUrl = consumerHelpUrl;
  }

  /**
   * Sets consumer registration Url
   * @param consumerRegistrationUrl consumer registration Url
   */
  public void setConsumerRegistrationUrl(String consumerRegistrationUrl) {
    this.consumerRegistrationUrl = consumerRegistrationUrl;
  }

  /**
   * Sets consumer trash Url
   * @param consumerTrashUrl consumer trash Url
   */
  public void setConsumerTrashUrl(String consumerTrashUrl) {
    this.consumerTrashUrl = consumerTrashUrl;
  }

  /**
   * Sets consumer upgrade Url
   * @param consumerUpgradeUrl consumer upgrade Url
   */
  public void setConsumerUpgradeUrl(String consumerUpgradeUrl) {
    this.consumerUpgradeUrl = consumerUpgradeUrl;
  }

  /**
   * Sets consumer website Url
   * @param consumerWebsiteUrl consumer website Url
   */
  public void setConsumerWebsiteUrl(String consumerWebsiteUrl) {
    this.consumerWebsiteUrl = consumerWebsiteUrl;
  }

  /**
   * Sets faq Url
   * @param faqUrl faq Url
   */
  public void setFaqUrl(String faqUrl) {
    this.faqUrl = faqUrl;
  }

  /**
   * Sets faq Url in Spanish language
   * @param faqUrl_es_US faq Url in Spanish language
   */
  public void setFaqUrl_es_US(String faqUrl_es_US) {
    this.faqUrl_es_US = faqUrl_es_US;
  }

  /**
   * Sets faqs Url
   * @param faqsUrl faqs Url
   */
  public void setFaqsUrl(String faqsUrl) {
    this.faqsUrl = faqsUrl;
  }

  /**
   * Sets forgot password Url
   * @param forgotPasswordUrl forgot password Url
   */
  public void setForgotPasswordUrl(String forgotPasswordUrl) {
    this.forgotPasswordUrl = forgotPasswordUrl;
  }

  /**
   * Sets forgot userid Url
   * @param forgotUserIdUrl forgot userid Url
   */
  public void setForgotUserIdUrl(String forgotUserIdUrl) {
    this.forgotUserIdUrl = forgotUserIdUrl;
  }

  /**
   * Sets health privacy notice Url
   * @param healthPrivacyNoticeUrl health privacy notice Url
   */
  public void setHealthPrivacyNoticeUrl(String healthPrivacyNoticeUrl) {
    this.healthPrivacyNoticeUrl = healthPrivacyNoticeUrl;
  }

  /**
   * Sets help Url
   * @param helpUrl help Url
   */
  public void setHelpUrl(String helpUrl) {
    this.helpUrl = helpUrl;
  }

  /**
   * Sets help Url in Spanish language
   * @param helpUrl_es_US help Url in Spanish language
   */
  public void setHelpUrl_es_US(String helpUrl_es_US) {
    this.helpUrl_es_US = helpUrl_es_US;
  }

  /**
   * Sets license Url
   * @param licenseUrl license Url
   */
  public void setLicenseUrl(String licenseUrl) {
    this.licenseUrl = licenseUrl;
  }

  /**
   * Sets nab Url
   * @param nabUrl nab Url
   */
  public void setNabUrl(String nabUrl) {
    this.nabUrl = nabUrl;
  }

  /**
   * Sets  privacy policy Url
   * @param privacyPolicyUrl privacy policy Url
   */
  public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
    this.privacyPolicyUrl = privacyPolicyUrl;
  }

  /**
   * Sets privacy policy Url in Spanish language
   * @param privacyPolicyUrl_es_US privacy policy Url
   *                               in Spanish language
   */
  public void setPrivacyPolicyUrl_es_US(
          String privacyPolicyUrl_es_US) {
    this.privacyPolicyUrl_es_US = privacyPolicyUrl_es_US;
  }

  /**
   * Sets privacy policy full Url
   * @param privpolFullURL privacy policy full Url
   */
  public void setPrivpolFullURL(String privpolFullURL) {
    // Passing null here replaces the empty-string default, so getPrivpolFullURL may then return
    // null.
    this.privpolFullURL = privpolFullURL;
  }

  /**
   * Sets registration Url
   * @param registrationUrl registration Url
   */
  public void setRegistrationUrl(String registrationUrl) {
    this.registrationUrl = registrationUrl;
  }

  /**
   * Sets search and tag learn more Url
   * @param searchAndTagLearnMoreURL search and tag learn more Url
  */
  public void setSearchAndTagLearnMoreURL(String
              searchAndTagLearnMoreURL) {
    // Passing null here replaces the empty-string default, so getSearchAndTagLearnMoreURL may then
    // return null.
    this.searchAndTagLearnMoreURL = searchAndTagLearnMoreURL;
  }

  /**
   * Sets service Url
   * @param serviceUrl service Url
   */
  public void setServiceUrl(String serviceUrl) {
    this.serviceUrl = serviceUrl;
  }

  /**
   * Sets small business user consumer faqs Url
   * @param smbConsumerFaqsUrl small business user consumer faqs Url
   */
  public void setSmbConsumerFaqsUrl(String smbConsumerFaqsUrl) {
    this.smbConsumerFaqsUrl = smbConsumerFaqsUrl;
  }

  /**
   * Sets small business user consumer help Url
   * @param smbConsumerHelpUrl small business user consumer help Url
   */
  public void setSmbConsumerHelpUrl(String smbConsumerHelpUrl) {
    this.smbConsumerHelpUrl = smbConsumerHelpUrl;
  }

  /**
   * Sets small business user consumer registration Url
   * @param  smbConsumerRegistrationUrl small business
   * user consumer registration Url
   */
  public void setSmbConsumerRegistrationUrl(
          String smbConsumerRegistrationUrl) {
    this.smbConsumerRegistrationUrl = smbConsumerRegistrationUrl;
  }

  /**
   * Sets small business user consumer website Url
   * @param  smbConsumerWebsiteUrl small business user consumer website Url
   */
  public void setSmbConsumerWebsiteUrl(String smbConsumerWebsiteUrl) {
    this.smbConsumerWebsiteUrl = smbConsumerWebsiteUrl;
  }

  /**
   * Sets small business user forgot password Url
   * @param smbForgotPasswordUrl small business user forgot password Url
   */
  public void setSmbForgotPasswordUrl(String smbForgotPasswordUrl) {
    this.smbForgotPasswordUrl = smbForgotPasswordUrl;
  }

  /**
   * Sets small business user forgot userid Url
   * @param smbForgotUserIdUrl small business user forgot userid Url
   */
  public void setSmbForgotUserIdUrl(String smbForgotUserIdUrl) {
    this.smbForgotUserIdUrl = smbForgotUserIdUrl;
  }

  /**
   * Sets small business user trash Url
   * @param smbTrashUrl small business user trash Url
   */
  public void setSmbTrashUrl(String smbTrashUrl) {
    this.smbTrashUrl = smbTrashUrl;
  }

  /**
   * Sets small business user upgrade Url
   * @param smbUpgradeUrl small business user upgrade Url
   */
  public void setSmbUpgradeUrl(String smbUpgradeUrl) {
    this.smbUpgradeUrl = smbUpgradeUrl;
  }

  /**
   * Sets snt Url
   * @param sntUrl snt Url
   */
  public void setSntUrl(String sntUrl) {
    this.sntUrl = sntUrl;
  }

  /**
   * Sets snt Url in Spanish language
   * @param sntUrl_es_US snt Url in Spanish language
   */
  public void setSntUrl_es_US(String sntUrl_es_US) {
    this.sntUrl_es_US = sntUrl_es_US;
  }

  /**
   * Sets single sign on login Url
   * @param ssoLoginURL single sign on login Url
   */
  public void setSsoLoginURL(String ssoLoginURL) {
    this.ssoLoginURL = ssoLoginURL;
  }

  /**
   * Sets support Url
   * @param supportUrl support Url
   */
  public void setSupportUrl(String supportUrl) {
    this.supportUrl = supportUrl;
  }

  /**
   * Sets terms and conditions Url
   * @param termsAndConditionsUrl terms and conditions Url
   */
  public void setTermsAndConditionsUrl(String termsAndConditionsUrl) {
    this.termsAndConditionsUrl = termsAndConditionsUrl;
  }

  /**
   * Sets terms and conditions  Url in Spanish language
   * @param termsAndConditionsUrl_es_US terms and conditions Url
   *                                    in Spanish language
   */
  public void setTermsAndConditionsUrl_es_US(
          String termsAndConditionsUrl_es_US) {
    this.termsAndConditionsUrl_es_US = termsAndConditionsUrl_es_US;
  }

  /**
   * sets trash Url
   * @param trashUrl trash Url
   */
  public void setTrashUrl(String trashUrl) {
    this.trashUrl = trashUrl;
  }

  /**
   * sets ucs Url
   * @param ucsUrl ucs Url
   */
  public void setUcsUrl(String ucsUrl) {
    this.ucsUrl = ucsUrl;
  }

  /**
   * sets unversioned config Url
   * @param unversionedConfigUrl unversioned config Url
   */
  public void setUnversionedConfigUrl(String unversionedConfigUrl) {
    this.unversionedConfigUrl = unversionedConfigUrl;
  }

  /**
   * sets upgrade Url
   * @param upgradeUrl upgrade Url
   */
  public void setUpgradeUrl(String upgradeUrl) {
    this.upgradeUrl = upgradeUrl;
  }

  /**
   * sets webpage Url
   * @param webpageUrl webpage Url
   */
  public void setWebpageUrl(String webpageUrl) {
    this.webpageUrl = webpageUrl;
  }

  /**
   * sets website Url
   * @param websiteUrl website Url
   */
  public void setWebsiteUrl(String websiteUrl){
    this.websiteUrl = websiteUrl;
  }

  /**
   * Concatenation prints absent fields as the text "null", and fields left at their default as an
   * empty value after " = ". The output lists every field except smbConsumerRegistrationUrl and
   * faqsUrl, so those two never appear in logs built from it. A field added to the class also has
   * to be added here before it shows up.
   */
  @Override
  public String toString() {
    // The order here differs from the declaration order and from the getter order, so compare
    // entries by name, not by position.
    return "Urls [" + "cloudRevokeApi = "+ cloudRevokeApi
            + ", cloudRevokeUrl = "+ cloudRevokeUrl
            + ", consumerFaqsUrl = "+ consumerFaqsUrl
            + ", consumerForgotPasswordUrl = "+ consumerForgotPasswordUrl
            + ", consumerForgotUserIdUrl = "+ consumerForgotUserIdUrl
            + ", consumerHelpUrl = "+ consumerHelpUrl
            + ", consumerRegistrationUrl = "+ consumerRegistrationUrl
            + ", consumerTrashUrl = "+ consumerTrashUrl
            + ", consumerUpgradeUrl = "+ consumerUpgradeUrl
            + ", consumerWebsiteUrl = "+ consumerWebsiteUrl
            + ", faqUrl = "+ faqUrl
            + ", faqUrl_es_US = "+ faqUrl_es_US
            + ", forgotPasswordUrl = "+ forgotPasswordUrl
            + ", forgotUserIdUrl = "+ forgotUserIdUrl
            + ", helpUrl = "+ helpUrl
            + ", helpUrl_es_US = "+ helpUrl_es_US
            + ", licenseUrl = "+ licenseUrl
            + ", nabUrl = "+ nabUrl
            + ", privacyPolicyUrl = "+ privacyPolicyUrl
            + ", registrationUrl = "+ registrationUrl
            + ", serviceUrl = "+ serviceUrl
            + ", smbConsumerFaqsUrl = "+ smbConsumerFaqsUrl
            + ", smbConsumerHelpUrl = "+ smbConsumerHelpUrl
            + ", smbConsumerWebsiteUrl = "+ smbConsumerWebsiteUrl
            + ", websiteUrl = "+ websiteUrl
            + ", webpageUrl = "+ webpageUrl
            + ", upgradeUrl = "+ upgradeUrl
            + ", trashUrl = "+ trashUrl
            + ", termsAndConditionsUrl = "+ termsAndConditionsUrl
            + ", supportUrl = "+ supportUrl
            + ", smbUpgradeUrl = "+ smbUpgradeUrl
            + ", smbTrashUrl = "+ smbTrashUrl
            + ", smbForgotUserIdUrl = "+ smbForgotUserIdUrl
            + ", smbForgotPasswordUrl = "+ smbForgotPasswordUrl
            + ", unversionedConfigUrl = "+ unversionedConfigUrl
            + ", ssoLoginURL = "+ ssoLoginURL
            + ", privpolFullURL = "+ privpolFullURL
            + ", searchAndTagLearnMoreURL = "+ searchAndTagLearnMoreURL
            + ", privacyPolicyUrl_es_US = "+ privacyPolicyUrl_es_US
            + ", sntUrl = "+ sntUrl
            + ", sntUrl_es_US = "+ sntUrl_es_US
            + ", ccpaUrl_es_US = "+ ccpaUrl_es_US
            + ", ccpaUrl = "+ ccpaUrl
            + ", termsAndConditionsUrl_es_US = "+ termsAndConditionsUrl_es_US
            + ", ucsUrl = "+ ucsUrl
            + ", californiaPrivacyNoticeUrl = "+ californiaPrivacyNoticeUrl
            + ", healthPrivacyNoticeUrl = "+ healthPrivacyNoticeUrl
            + ", chatWithUsUrl = " + chatWithUsUrl
           + "]";
  }
}
