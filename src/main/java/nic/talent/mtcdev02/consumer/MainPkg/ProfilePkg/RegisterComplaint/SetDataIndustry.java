/*
 * Mutable holder for one industry, made empty and filled by setters; it defines no equals or
 * toString, so holders compare and print by identity.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

/**
 * Industry (sector) code and name pair from sector.php. Both fields stay null until set.
 */
public class SetDataIndustry {

    private String IndustryCode;
    private String IndustryName;

    public SetDataIndustry() {
    }

    public String getIndustryCode() {
        return IndustryCode;
    }

    public void setIndustryCode(String industryCode) {
        IndustryCode = industryCode;
    }

    public String getIndustryName() {
        return IndustryName;
    }

    public void setIndustryName(String industryName) {
        IndustryName = industryName;
    }
}
