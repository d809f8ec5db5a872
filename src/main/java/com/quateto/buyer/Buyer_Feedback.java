/*
 * Holds one buyer feedback entry as a serializable bean. The entry includes the buyer number and
 * name, a feedback type code and name, the content, a contact phone, pics, a creation time, a
 * reply and a status. Accessors mirror the snake_case field names, so mappers see properties such
 * as buyer_no and create_time. create_time is a plain String, so this class does no date parsing
 * or formatting, and callers must agree on its format.
 */
package com.quateto.buyer;

import java.io.Serializable;

/**
 *买家反馈信息 
 *
 */
public class Buyer_Feedback implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Long, unlike the Integer ids of the other beans in this package, so values above
     * Integer.MAX_VALUE (2147483647) fit.
     */
    private Long id;
    private Integer buyer_no;
    private Integer feedback_type;
    private String content;
    private String contact_phone;
    /**
     * A single String, so several pictures must be packed into one value by whoever sets it; this
     * class does not split or join it.
     */
    private String pics;
    private String create_time;
    private String buyer_name;
    private String feedback_name;
    private String reply;
    /**
     * Boxed Integer, so feedback with no status set returns null from getStatus rather than 0.
     */
    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public String getFeedback_name() {
        return feedback_name;
    }

    public void setFeedback_name(String feedback_name) {
        this.feedback_name = feedback_name;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public Long getId() {
        return id;
    }
    public void setBuyer_no(Integer buyer_no) {
        this.buyer_no = buyer_no;
    }
    public Integer getBuyer_no() {
        return buyer_no;
    }
    public void setFeedback_type(Integer feedback_type) {
        this.feedback_type = feedback_type;
    }
    public Integer getFeedback_type() {
        return feedback_type;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getContent() {
        return content;
    }
    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }
    public String getContact_phone() {
        return contact_phone;
    }
    public void setPics(String pics) {
        this.pics = pics;
    }
    public String getPics() {
        return pics;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public String getCreate_time() {
        return create_time;
    }
 
}
