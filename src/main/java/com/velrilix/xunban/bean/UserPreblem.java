/*
 * Holds one question with its reply, ids, replyTime, sort and userId. compareTo orders instances
 * so that a sorted list runs by isReply and then by reply time. Only isReply and replyTime take
 * part in the ordering; sort and questionId do not.
 */
package com.velrilix.xunban.bean;

public class UserPreblem implements Comparable<UserPreblem>{

    private int isReply;
    private String question;
    private int questionId;
    private String reply;
    private int replyId;
    private long replyTime;
    private int sort;
    private int userId;

    public int getIsReply() {
        return isReply;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getReply() {
        return reply;
    }

    public int getReplyId() {
        return replyId;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public int getSort() {
        return sort;
    }

    public int getUserId() {
        return userId;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    // Unanswered first; among answered ones, the newest reply comes first.
    @Override
    public int compareTo(UserPreblem another) {
        // A lower isReply sorts first, so 0 comes before 1: with this.isReply 0 and
        // another.isReply 1 the result is -1.
        if(this.isReply<another.isReply){
            return -1;
        }else if(this.isReply == another.isReply){
            // Times are compared only when both isReply values are 1; equal isReply of any other
            // value returns 0, which a stable sort such as Collections.sort keeps in input order.
            if(this.isReply==1){
                // Sorts by time, newest first: replyTime 100 against 200 returns 1, which puts the
                // 200 row first; comparing directly avoids the overflow a long subtraction could
                // hit.
                if(this.replyTime<another.replyTime){
                    return 1;
                }else if(this.replyTime==another.replyTime){
                    return 0;
                }else {
                    return -1;
                }
            }else {
                return 0;
            }
        }else {
            return 1;
        }
    }
}
