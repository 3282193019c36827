/*
 * Plain holder for one contact entry, filled either by the no-argument constructor plus setters or
 * by the six-argument constructor that sets every field at once. Each field starts as the empty
 * string, so an object built without arguments returns "" from every getter. In the adapter, an
 * empty district address hides that row's address line.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ContactDetails;

public class SetDataContactDetails {
  private String commissionname = "";
  private String stateaddress = "";
  private String CommissionId = "";
  private String MemberNameEnglish = "";
  private String PhoneEnglish = "";
  /**
   * The adapter compares this with "". Passing null through the constructor or setter replaces the
   * empty default with null, and the adapter's equals call then throws.
   */
  private String districtaddress = "";

    public SetDataContactDetails() {
    }

    /**
     * Parameter order matters because all six are Strings: commission name, state address,
     * commission id, member name, phone, district address. Swapping two of them still compiles.
     */
    public SetDataContactDetails(String commissionname, String stateaddress, String commissionId, String memberNameEnglish, String phoneEnglish, String districtaddress) {
        this.commissionname = commissionname;
        this.stateaddress = stateaddress;
        CommissionId = commissionId;
        MemberNameEnglish = memberNameEnglish;
        PhoneEnglish = phoneEnglish;
        this.districtaddress = districtaddress;
    }

    public String getCommissionname() {
        return commissionname;
    }

    public void setCommissionname(String commissionname) {
        this.commissionname = commissionname;
    }

    public String getStateaddress() {
        return stateaddress;
    }

    public void setStateaddress(String stateaddress) {
        this.stateaddress = stateaddress;
    }

    public String getCommissionId() {
        return CommissionId;
    }

    public void setCommissionId(String commissionId) {
        CommissionId = commissionId;
    }

    public String getMemberNameEnglish() {
        return MemberNameEnglish;
    }

    public void setMemberNameEnglish(String memberNameEnglish) {
        MemberNameEnglish = memberNameEnglish;
    }

    public String getPhoneEnglish() {
        return PhoneEnglish;
    }

    public void setPhoneEnglish(String phoneEnglish) {
        PhoneEnglish = phoneEnglish;
    }

    public String getDistrictaddress() {
        return districtaddress;
    }

    public void setDistrictaddress(String districtaddress) {
        this.districtaddress = districtaddress;
    }
}
