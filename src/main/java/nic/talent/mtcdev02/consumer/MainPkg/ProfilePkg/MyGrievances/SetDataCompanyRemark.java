/*
 * Plain holder for one company remark: its text, date and status, stored as unparsed strings
 * without validation. It can be created empty and filled through the setters, or filled in one
 * step by the three-argument constructor.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

//  Company remark

public class SetDataCompanyRemark {

    private String company_remark;
    private String company_remark_date;
    private String company_status;

    public SetDataCompanyRemark() {

    }

    /**
     * Order is text, date, status. Because every parameter is a String, a swapped argument
     * compiles and ends up under the wrong getter.
     */
    public SetDataCompanyRemark(String company_remark, String company_remark_date, String company_status) {
        this.company_remark = company_remark;
        this.company_remark_date = company_remark_date;
        this.company_status = company_status;
    }

    public String getCompany_remark() {
        return company_remark;
    }

    public void setCompany_remark(String company_remark) {
        this.company_remark = company_remark;
    }

    public String getCompany_remark_date() {
        return company_remark_date;
    }

    public void setCompany_remark_date(String company_remark_date) {
        this.company_remark_date = company_remark_date;
    }

    public String getCompany_status() {
        return company_status;
    }

    public void setCompany_status(String company_status) {
        this.company_status = company_status;
    }
}
