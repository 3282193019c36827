/*
 * Mutable holder built with the no-argument constructor and filled through the setters; both
 * fields stay null until set, and nothing here checks them.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ConsumerKnowledgeBaseFAQ;

/**
 * One FAQ entry: the question and its answer (HTML) as received from faq-details.php.
 */
public class SetDataFAQdetails {

    private String Ques;
    private String Ans;

    public SetDataFAQdetails() {
    }

    public String getQues() {
        return Ques;
    }

    public void setQues(String ques) {
        Ques = ques;
    }

    public String getAns() {
        return Ans;
    }

    public void setAns(String ans) {
        Ans = ans;
    }
}
