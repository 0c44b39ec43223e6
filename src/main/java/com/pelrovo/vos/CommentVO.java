/*
 * Value holder for one comment with its text, date and name, plus a message and a status flag; the
 * strings start null and status starts false.
 */
package com.pelrovo.vos;

public class CommentVO {

    String msg;
    boolean status;
    String comment;
    String msgName;
    String date;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * ismABooleanStatus and setmABooleanStatus read and write status, so callers use these names
     * rather than isStatus.
     */
    public boolean ismABooleanStatus() {
        return status;
    }

    public void setmABooleanStatus(boolean mABooleanStatus) {
        status = mABooleanStatus;
    }

    public String getMsg_name() {
        return msgName;
    }

    public void setMsg_name(String msg_name) {
        this.msgName = msg_name;
    }
}
