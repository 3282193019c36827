/*
 * Holds one state as an id and name pair, with getters and setters for both, in the same shape as
 * the city holder.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

public class SetDataStates {

    /**
     * Both fields default to an empty string, so an unset id or name reads as empty text, not
     * null.
     */
    private String str_stateId="";

    private String str_stateName="";

    public SetDataStates() {
    }

    public SetDataStates(String str_stateId, String str_stateName) {
        this.str_stateId = str_stateId;
        this.str_stateName = str_stateName;
    }

    public String getStr_stateId() {
        return str_stateId;
    }

    public void setStr_stateId(String str_stateId) {
        this.str_stateId = str_stateId;
    }

    public String getStr_stateName() {
        return str_stateName;
    }

    public void setStr_stateName(String str_stateName) {
        this.str_stateName = str_stateName;
    }


}
