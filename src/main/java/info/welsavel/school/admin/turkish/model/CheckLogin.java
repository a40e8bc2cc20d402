/*
 * Profile of the logged-in user returned inside a login response, mapped by Gson from the JSON
 * keys named in each @SerializedName. It carries identity (user ID, staff ID, school ID), display
 * data (name, image, birthday, phone, gender) and the last-login text. Setters store values with
 * no checks. Keys missing from the JSON leave ints at 0 and strings at null.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckLogin {

    @SerializedName("ID_User")
    @Expose
    private int ID_User;
    @SerializedName("Fullname_User")
    @Expose
    private String Fullname_User;
    @SerializedName("Image_User")
    @Expose
    private String Image_User;
    @SerializedName("Birthday_User")
    @Expose
    private String Birthday_User;
    @SerializedName("Phone_User")
    @Expose
    private String Phone_User;
    @SerializedName("Gender_User")
    @Expose
    private int Gender_User;

    /**
     * Numeric school ID, which defaults to 0 when the JSON omits it.
     */
    @SerializedName("ID_School")
    @Expose
    private int ID_School;

    /**
     * This JSON key ends in "Users", unlike the other keys. The annotation must match it exactly
     * or the field stays null.
     */
    @SerializedName("LastLogin_Users")
    @Expose
    private String LastLogin_Users;

    /**
     * Unlike the other IDs this one is a String, so it is held and compared as text and needs a
     * conversion before it is matched against int IDs.
     */
    @SerializedName("ID_Staff")
    @Expose
    private String ID_Staff;

    public int getID_User() {
        return ID_User;
    }

    public void setID_User(int ID_User) {
        this.ID_User = ID_User;
    }

    public String getFullname_User() {
        return Fullname_User;
    }

    public void setFullname_User(String fullname_User) {
        Fullname_User = fullname_User;
    }

    public String getImage_User() {
        return Image_User;
    }

    public void setImage_User(String image_User) {
        Image_User = image_User;
    }

    public String getBirthday_User() {
        return Birthday_User;
    }

    public void setBirthday_User(String birthday_User) {
        Birthday_User = birthday_User;
    }

    public String getPhone_User() {
        return Phone_User;
    }

    public void setPhone_User(String phone_User) {
        Phone_User = phone_User;
    }

    public int getGender_User() {
        return Gender_User;
    }

    public void setGender_User(int gender_User) {
        Gender_User = gender_User;
    }

    public int getID_School() {
        return ID_School;
    }

    public void setID_School(int ID_School) {
        this.ID_School = ID_School;
    }

    public String getLastLogin_Users() {
        return LastLogin_Users;
    }

    public void setLastLogin_Users(String lastLogin_Users) {
        LastLogin_Users = lastLogin_Users;
    }

    public String getID_Staff() {
        return ID_Staff;
    }

    public void setID_Staff(String ID_Staff) {
        this.ID_Staff = ID_Staff;
    }
}
