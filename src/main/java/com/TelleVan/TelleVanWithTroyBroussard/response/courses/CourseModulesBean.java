/*
 * Row data for a course module list: a count and a title held as text, plus a dropdown flag that
 * starts false.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.courses;

public class CourseModulesBean {
    /**
     * moduleCount is a String, so any numeric use needs parsing by the caller.
     */
    private String moduleCount;
    private String moduleTitle;
    /**
     * The explicit false equals the Java default; every new module starts with its dropdown not
     * visible until setDropdownVisible is called.
     */
    private boolean isDropdownVisible = false;


    public String getModuleCount() {
        return moduleCount;
    }

    public void setModuleCount(String moduleCount) {
        this.moduleCount = moduleCount;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public boolean isDropdownVisible() {
        return isDropdownVisible;
    }

    public void setDropdownVisible(boolean dropdownVisible) {
        isDropdownVisible = dropdownVisible;
    }
}
