/*
 * Holds three message categories, feedback, proposal and system, each as a MsgItem with a count
 * and a title; a category missing from the input stays null.
 */
package com.bradeza.yjd.bean.common;

public class NoticeMsg {


    /**
     * feedback : {"number":0,"title":"暂无"}
     * proposal : {"number":0,"title":"暂无"}
     * system : {"number":0,"title":"暂无"}
     */

    private MsgItem feedback;
    private MsgItem proposal;
    private MsgItem system;

    public MsgItem getFeedback() {
        return feedback;
    }

    public void setFeedback(MsgItem feedback) {
        this.feedback = feedback;
    }

    public MsgItem getProposal() {
        return proposal;
    }

    public void setProposal(MsgItem proposal) {
        this.proposal = proposal;
    }

    public MsgItem getSystem() {
        return system;
    }

    public void setSystem(MsgItem system) {
        this.system = system;
    }

    public static class MsgItem {
        /**
         * number : 0
         * title : 暂无
         */

        private int number;
        /**
         * title starts as "暂无", so an item whose title is never set still shows that placeholder,
         * while number starts at 0.
         */
        private String title = "暂无";

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
