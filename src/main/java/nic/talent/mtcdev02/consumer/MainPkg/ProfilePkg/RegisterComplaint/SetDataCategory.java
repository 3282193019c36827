/*
 * Mutable holder for one category, made with the no-argument constructor and filled by setters; it
 * defines no equals, hashCode or toString, so two holders with the same code are still different
 * objects.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

/**
 * Category code and name pair from category.php. Both fields stay null until set.
 */
public class SetDataCategory {

    private String CategoryCode;
    private String CategoryName;

    public SetDataCategory() {
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }
}
