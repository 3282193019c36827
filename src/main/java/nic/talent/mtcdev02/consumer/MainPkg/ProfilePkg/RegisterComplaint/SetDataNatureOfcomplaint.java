/*
 * Holds one nature-of-complaint text value with a getter and setter.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

public class SetDataNatureOfcomplaint {
    /**
     * Has no default, so it stays null when built with the no-argument constructor.
     */
    private String natureOfComplaints;

    public SetDataNatureOfcomplaint() {
    }

    public SetDataNatureOfcomplaint(String natureOfComplaints) {
        this.natureOfComplaints = natureOfComplaints;
    }

    public String getNatureOfComplaints() {
        return natureOfComplaints;
    }

    public void setNatureOfComplaints(String natureOfComplaints) {
        this.natureOfComplaints = natureOfComplaints;
    }
}
