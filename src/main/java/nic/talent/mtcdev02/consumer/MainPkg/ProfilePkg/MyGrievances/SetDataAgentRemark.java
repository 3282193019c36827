/*
 * Plain holder for one agent remark: its text, date and status, kept as raw strings with no
 * parsing or checks. Build it empty and fill it through the setters, or pass all three values at
 * once.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

//  Agent remark

public class SetDataAgentRemark {

    private String agent_remark;
    private String agent_remark_date;
    private String agent_status;

    public SetDataAgentRemark() {

    }

    /**
     * Arguments go in text, date, status order. All three are String, so a swapped pair still
     * compiles and silently stores values under the wrong getters.
     */
    public SetDataAgentRemark(String agent_remark, String agent_remark_date, String agent_status) {
        this.agent_remark = agent_remark;
        this.agent_remark_date = agent_remark_date;
        this.agent_status = agent_status;
    }

    public String getAgent_remark() {
        return agent_remark;
    }

    public void setAgent_remark(String agent_remark) {
        this.agent_remark = agent_remark;
    }

    public String getAgent_remark_date() {
        return agent_remark_date;
    }

    public void setAgent_remark_date(String agent_remark_date) {
        this.agent_remark_date = agent_remark_date;
    }

    public String getAgent_status() {
        return agent_status;
    }

    public void setAgent_status(String agent_status) {
        this.agent_status = agent_status;
    }
}
