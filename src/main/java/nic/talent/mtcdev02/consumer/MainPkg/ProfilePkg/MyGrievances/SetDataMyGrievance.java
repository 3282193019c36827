/*
 * Holds one row of a user's grievance list: complaint number, state, registration date, status,
 * and sector and category codes, all as strings with no parsing or validation. It can be built
 * with every value at once, or built empty and filled through the setters. No method depends on
 * another, so the fields may be set in any order.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

public class SetDataMyGrievance {

    /**
     * The codes and the registration date are kept as text, so any leading zeros and the date's
     * format pass through unchanged.
     */
    private String complaint_number, state_name, reg_date, complaint_status, sector_code, category_code;

    /**
     * Leaves all six fields null until they are set.
     */
    public SetDataMyGrievance() {

    }

    /**
     * Six String parameters in a fixed order; swapping two of them, such as sector_code and
     * category_code, compiles without warning and stores them under the wrong getters.
     */
    public SetDataMyGrievance(String complaint_number, String state_name, String reg_date, String complaint_status, String sector_code, String category_code) {
        this.complaint_number = complaint_number;
        this.state_name = state_name;
        this.reg_date = reg_date;
        this.complaint_status = complaint_status;
        this.sector_code = sector_code;
        this.category_code = category_code;
    }

    public String getComplaint_number() {
        return complaint_number;
    }

    public void setComplaint_number(String complaint_number) {
        this.complaint_number = complaint_number;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getReg_date() {
        return reg_date;
    }

    public void setReg_date(String reg_date) {
        this.reg_date = reg_date;
    }

    public String getComplaint_status() {
        return complaint_status;
    }

    public void setComplaint_status(String complaint_status) {
        this.complaint_status = complaint_status;
    }

    public String getSector_code() {
        return sector_code;
    }

    public void setSector_code(String sector_code) {
        this.sector_code = sector_code;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }
}
