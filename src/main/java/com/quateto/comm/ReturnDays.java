/*
 * Holds one return-period rule: a type number and name, a count of effective days and a second
 * type number, type_no_small. All numeric fields are primitive int, so an unset field reads as 0
 * and cannot be told apart from a real 0.
 */
package com.quateto.comm;

import java.io.Serializable;

/**
 * 退货天数实体
 */
public class ReturnDays implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    /**
     * type_no 类型id
     */
    private int type_no;
    /**
     * type_name 类型名称
     */
    private String type_name;
    /**
     * effective_days 有效天数
     */
    private int effective_days;
    /**
     * Has no doc comment; like the other int fields it defaults to 0 when never set.
     */
    private int type_no_small;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType_no() {
        return type_no;
    }

    public void setType_no(int type_no) {
        this.type_no = type_no;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getEffective_days() {
        return effective_days;
    }

    /**
     * Accepts any int, including negatives or 0; nothing here limits the day count.
     */
    public void setEffective_days(int effective_days) {
        this.effective_days = effective_days;
    }

    public int getType_no_small() {
        return type_no_small;
    }

    public void setType_no_small(int type_no_small) {
        this.type_no_small = type_no_small;
    }
}
