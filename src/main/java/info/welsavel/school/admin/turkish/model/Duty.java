/*
 * Plain data holder for one duty: its title, date text, material and user IDs, and two int flags
 * for the active and deleted states. It has no Gson annotations, so any JSON mapping relies on
 * field names matching the keys, and a Gson instance set to require @Expose would skip every
 * field.
 */
package info.welsavel.school.admin.turkish.model;

public class Duty {

    private int ID_Duty;
    private String Title_Duty;
    private String Date_Duty;
    private int ID_Material;
    private int ID_User;
    private int Active_Duty;
    private int Delete_Duty;

    public Duty() {
    }

    /**
     * Arguments come in the order ID, title, date, material ID, user ID, active, delete. The two
     * adjacent int IDs can be swapped by a caller without any compile error.
     */
    public Duty(int ID_Duty, String title_Duty, String date_Duty, int ID_Material, int ID_User, int active_Duty, int delete_Duty) {
        this.ID_Duty = ID_Duty;
        // The parameter differs from the field only in the case of its first letter, so this bare
        // assignment targets the field. Where the names match exactly, as with ID_Duty, "this." is
        // needed to reach the field.
        Title_Duty = title_Duty;
        Date_Duty = date_Duty;
        this.ID_Material = ID_Material;
        this.ID_User = ID_User;
        Active_Duty = active_Duty;
        Delete_Duty = delete_Duty;
    }

    public int getID_Duty() {
        return ID_Duty;
    }

    public void setID_Duty(int ID_Duty) {
        this.ID_Duty = ID_Duty;
    }

    public String getTitle_Duty() {
        return Title_Duty;
    }

    public void setTitle_Duty(String title_Duty) {
        Title_Duty = title_Duty;
    }

    public String getDate_Duty() {
        return Date_Duty;
    }

    public void setDate_Duty(String date_Duty) {
        Date_Duty = date_Duty;
    }

    public int getID_Material() {
        return ID_Material;
    }

    public void setID_Material(int ID_Material) {
        this.ID_Material = ID_Material;
    }

    public int getActive_Duty() {
        return Active_Duty;
    }

    public void setActive_Duty(int active_Duty) {
        Active_Duty = active_Duty;
    }

    public int getID_User() {
        return ID_User;
    }

    public void setID_User(int ID_User) {
        this.ID_User = ID_User;
    }

    public int getDelete_Duty() {
        return Delete_Duty;
    }

    public void setDelete_Duty(int delete_Duty) {
        Delete_Duty = delete_Duty;
    }
}
