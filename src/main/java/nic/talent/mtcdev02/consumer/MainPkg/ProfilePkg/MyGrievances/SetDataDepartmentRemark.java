/*
 * Plain holder for one department remark: its text, date and status, each kept as a raw string
 * that is neither parsed nor checked. Values come either from the three-argument constructor or
 * from the setters, in any order.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

//  Department remark

public class SetDataDepartmentRemark {

    private String department_remark;
    private String department_remark_date;
    private String department_status;

    /**
     * Leaves all three fields null until the setters run.
     */
    public SetDataDepartmentRemark() {

    }

    /**
     * Parameters follow text, date, status order; all are String, so a mix-up compiles without
     * warning.
     */
    public SetDataDepartmentRemark(String department_remark, String department_remark_date, String department_status) {
        this.department_remark = department_remark;
        this.department_remark_date = department_remark_date;
        this.department_status = department_status;
    }

    public String getDepartment_remark() {
        return department_remark;
    }

    public void setDepartment_remark(String department_remark) {
        this.department_remark = department_remark;
    }

    public String getDepartment_remark_date() {
        return department_remark_date;
    }

    public void setDepartment_remark_date(String department_remark_date) {
        this.department_remark_date = department_remark_date;
    }

    public String getDepartment_status() {
        return department_status;
    }

    public void setDepartment_status(String department_status) {
        this.department_status = department_status;
    }
}
