/*
 * Holds one company as an id and name pair, with getters and setters for both.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

public class SetDataCompany {

    /**
     * No default value: after the no-argument constructor both getters return null until set.
     */
    private String CompanyId;
    private String CompanyName;

    public SetDataCompany() {
    }

    public SetDataCompany(String companyId, String companyName) {
        CompanyId = companyId;
        CompanyName = companyName;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }
}
