/*
 * Student record filled by Gson from the JSON keys named in each @SerializedName. It carries the
 * student's own ID, the class and section IDs, and the name, image, birthday, phone and gender.
 * Getters and setters pass values straight through with no checks, so missing keys show up as 0
 * for ints and null for strings.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllStudent {

    @SerializedName("ID_Student")
    @Expose
    private int ID_Student;
    /**
     * Class and section are held only as numeric IDs; no names for them travel in this object.
     */
    @SerializedName("ID_Class")
    @Expose
    private int ID_Class;
    @SerializedName("ID_Section")
    @Expose
    private int ID_Section;
    @SerializedName("Fullname_Student")
    @Expose
    private String Fullname_Student;
    /**
     * Stored as whatever string the JSON holds; nothing here loads or validates it.
     */
    @SerializedName("Image_Student")
    @Expose
    private String Image_Student;
    @SerializedName("Birthday_Student")
    @Expose
    private String Birthday_Student;
    /**
     * A string rather than a number, so leading zeros or symbols in the JSON value are kept.
     */
    @SerializedName("Phone_Student")
    @Expose
    private String Phone_Student;
    /**
     * Coded as an int; this class does not define what each value means.
     */
    @SerializedName("Gender_Student")
    @Expose
    private int Gender_Student;
    public int getID_Student() {
        return ID_Student;
    }
    public void setID_Student(int iD_Student) {
        this.ID_Student = iD_Student;
    }

    public int getID_Class() {
        return ID_Class;
    }
    public void setID_Class(int iD_Class) {
        this.ID_Class = iD_Class;
    }

    public int getID_Section() {
        return ID_Section;
    }
    public void setID_Section(int iD_Section) {
        this.ID_Section = iD_Section;
    }

    public String getFullname_Student() {
        return Fullname_Student;
    }
    public void setFullname_Student(String fullname_Student) {
        this.Fullname_Student = fullname_Student;
    }

    public String getImage_Student() {
        return Image_Student;
    }
    public void setImage_Student(String image_Student) {
        this.Image_Student = image_Student;
    }

    public String getBirthday_Student() {
        return Birthday_Student;
    }
    public void setBirthday_Student(String birthday_Student) {
        this.Birthday_Student = birthday_Student;
    }

    public String getPhone_Student() {
        return Phone_Student;
    }
    public void setPhone_Student(String phone_Student) {
        this.Phone_Student = phone_Student;
    }

    public int getGender_Student() {
        return Gender_Student;
    }
    public void setGender_Student(int gender_Student) {
        this.Gender_Student = gender_Student;
    }
}
