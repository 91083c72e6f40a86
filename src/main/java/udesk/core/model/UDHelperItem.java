/*
 * Public-field holder pairing a numeric id with a subject string.
 */
package udesk.core.model;

//帮助文档集合
public class UDHelperItem {
    public int id;
    public String subject;

}
