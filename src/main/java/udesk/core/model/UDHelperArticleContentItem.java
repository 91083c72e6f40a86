/*
 * Public-field holder pairing a subject string with its content string.
 */
package udesk.core.model;

public class UDHelperArticleContentItem {
    public String content;
    public String subject;
}
