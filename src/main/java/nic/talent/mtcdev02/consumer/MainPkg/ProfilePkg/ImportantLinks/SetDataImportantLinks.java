/*
 * Holds one Important Links entry: a department name and its website, plus a third field set only
 * by the three-argument constructor or its setter. Unlike the contact holder, its fields start as
 * null when the no-argument constructor is used.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ImportantLinks;

public class SetDataImportantLinks {

    private String deptHead;
    private String deptEng;
    private String website;

    public SetDataImportantLinks() {
    }

    public SetDataImportantLinks(String deptHead, String deptEng, String website) {
        this.deptHead = deptHead;
        this.deptEng = deptEng;
        this.website = website;
    }

    public String getDeptHead() {
        return deptHead;
    }

    public void setDeptHead(String deptHead) {
        this.deptHead = deptHead;
    }

    public String getDeptEng() {
        return deptEng;
    }

    public void setDeptEng(String deptEng) {
        this.deptEng = deptEng;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
