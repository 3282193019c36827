/*
 * Holds one city as an id and name pair, with getters and setters for both.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

public class SetDataCity {
    /**
     * Both fields start as empty strings, so a city built with the no-argument constructor returns
     * empty text rather than null.
     */
    private String str_CityId="";

    private String str_CityName="";

    public SetDataCity() {
    }

    public SetDataCity(String str_CityId, String str_CityName) {
        this.str_CityId = str_CityId;
        this.str_CityName = str_CityName;
    }

    public String getStr_CityId() {
        return str_CityId;
    }

    public void setStr_CityId(String str_CityId) {
        this.str_CityId = str_CityId;
    }

    public String getStr_CityName() {
        return str_CityName;
    }

    public void setStr_CityName(String str_CityName) {
        this.str_CityName = str_CityName;
    }
}
