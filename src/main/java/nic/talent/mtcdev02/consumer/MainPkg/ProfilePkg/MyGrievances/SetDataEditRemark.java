/*
 * Holds one edit record: the updated details, the agent's remark on that edit and its date, all as
 * unparsed strings. They are set either at construction or through the setters, in any order.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

//  Edit remark

public class SetDataEditRemark {

    private String updateddetails;   // Edit Details
    private String agentremark;
    private String edate;   // date

    public SetDataEditRemark() {

    }

    /**
     * Order here is details, remark, date, unlike the text, date, status order of the other remark
     * holders. All three are String, so a mix-up still compiles.
     */
    public SetDataEditRemark(String updateddetails, String agentremark, String edate) {
        this.updateddetails = updateddetails;
        this.agentremark = agentremark;
        this.edate = edate;
    }

    public String getUpdateddetails() {
        return updateddetails;
    }

    public void setUpdateddetails(String updateddetails) {
        this.updateddetails = updateddetails;
    }

    public String getAgentremark() {
        return agentremark;
    }

    public void setAgentremark(String agentremark) {
        this.agentremark = agentremark;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

}
