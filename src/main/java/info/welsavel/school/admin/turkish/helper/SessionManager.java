/*
 * Keeps the signed-in user's session in one private SharedPreferences file. It stores the login
 * flag, user, school, login, staff and driver IDs, username, display name, image, registration id,
 * last login, and a permissions list serialized to JSON with Gson. Each setter writes through the
 * instance's editor and commits synchronously, so the value is saved when the call returns and any
 * instance reading the file sees it. Only the password is held outside the file, in a static field
 * shared by all instances and lost when the process ends. clear empties both the file and that
 * field.
 */
package info.welsavel.school.admin.turkish.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.welsavel.school.admin.turkish.model.AllPermissions;

import java.lang.reflect.Type;
import java.util.List;

public class SessionManager {

    // Shared Preferences reference
    private SharedPreferences pref;

    // Editor reference for Shared preferences
    private Editor editor;
    /**
     * Preference keys. Renaming one leaves values saved under the old key unreadable by these
     * getters.
     */
    private static final String KEY_LAST_LOGIN = "LastLogin";
    private static final String PREF_NAME = "Stored";
    private static final String KEY_ID_USER = "ID_User";
    private static final String KEY_ID_SCHOOL = "ID_School";
    private static final String KEY_ID_LOGIN = "ID_Login";
    private static final String KEY_ID_STAFF = "ID_Staff";
    private static final String KEY_IS_LOGGED_IN = "IsLoginIn";
    private static final String PREF_USERNAME = "Username";
    private static final String PREF_PASSWORD = "Password";
    private static final String PREF_FULLNAME = "FullName";
    private static final String PREF_IMAGE = "ImageUser";
    private static final String SHARED_PREF = "regId";
    private static final String KEY_LIST_PERMISSIONS = "List_Permissions";
    private static final String KEY_ID_MAPS_DRIVER = "ID_Maps_Driver";
    /**
     * Static, so every SessionManager instance returns the same password until clear runs or the
     * process ends.
     */
    private static String password = "";

    public SessionManager(Context context) {

        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // One editor is reused for the life of the instance. Each commit also writes any edits
        // still pending on it.
        editor = pref.edit();
    }

    public void setLogin(boolean isLoggedIn) {
        editor.putBoolean(KEY_IS_LOGGED_IN, isLoggedIn);
        editor.commit();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    public void Set_Id_User(int id_user) {
        editor.putInt(KEY_ID_USER, id_user);
        editor.commit();
    }

    public int Get_Id_User() {
        // Returns 0 when no user id has been stored, so 0 stands for no user. The other int
        // getters behave the same way.
        return pref.getInt(KEY_ID_USER, 0);
    }

    public void Set_Username(String username) {
        editor.putString(PREF_USERNAME, username);
        editor.commit();
    }

    // The password is kept for this run only and never written to the preferences file; a copy
    // that an earlier version stored there is removed.
    public void Set_Password(String password) {
        SessionManager.password = password;
        editor.remove(PREF_PASSWORD);
        editor.commit();
    }

    public String Get_Username() {
        return pref.getString(PREF_USERNAME, "");
    }

    public String Get_Password() {
        return password;
    }

    public void Set_FullNameUser(String fullname) {
        editor.putString(PREF_FULLNAME, fullname);
        editor.commit();
    }

    public String Get_FullNameUser() {
        return pref.getString(PREF_FULLNAME, "");
    }


    public void Set_ImageUser(String image) {
        editor.putString(PREF_IMAGE, image);
        editor.commit();
    }

    public void clear() {
        // The static password must be reset here, because editor.clear only affects the
        // preferences file.
        password = "";
        editor.clear();
        editor.commit();
    }

    public String Get_ImageUser() {
        return pref.getString(PREF_IMAGE, "");
    }

    public void Set_Id_School(int id_School) {
        editor.putInt(KEY_ID_SCHOOL, id_School);
        editor.commit();
    }

    public int Get_Id_School() {
        return pref.getInt(KEY_ID_SCHOOL, 0);
    }

    public void setRegId(String regId) {
        editor.putString(SHARED_PREF, regId);
        editor.commit();
    }

    public String getRegId() {
        return pref.getString(SHARED_PREF, "");
    }

    public void Set_LastLoginUser(String lastlogin) {
        editor.putString(KEY_LAST_LOGIN, lastlogin);
        editor.commit();
    }

    public String Get_LastLoginUser() {
        return pref.getString(KEY_LAST_LOGIN, "");
    }

    /**
     * Gson serializes whatever element type is passed in. Get_List_Permissions reads the JSON back
     * only as AllPermissions, so other element types will not round-trip as themselves.
     */
    public <T> void Set_List_Permissions(List<T> listPermission) {
        Gson gson = new Gson();
        String json = gson.toJson(listPermission);
        editor.putString(KEY_LIST_PERMISSIONS, json);
        editor.commit();
    }


    public List<AllPermissions> Get_List_Permissions() {
        Gson gson = new Gson();
        // When nothing is stored, json is null and Gson's fromJson returns null. Callers then
        // receive null rather than an empty list.
        String json = pref.getString(KEY_LIST_PERMISSIONS, null);
        // The anonymous TypeToken subclass keeps the full List<AllPermissions> type, which erasure
        // would otherwise lose, so Gson builds AllPermissions elements.
        Type type = new TypeToken<List<AllPermissions>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public void Set_Id_Login(int id_login) {
        editor.putInt(KEY_ID_LOGIN, id_login);
        editor.commit();
    }

    public int Get_Id_Login() {
        return pref.getInt(KEY_ID_LOGIN, 0);
    }

    public void Set_ID_Maps_Driver(int id_driver) {
        editor.putInt(KEY_ID_MAPS_DRIVER, id_driver);
        editor.commit();
    }

    public int Get_ID_Maps_Driver() {
        return pref.getInt(KEY_ID_MAPS_DRIVER, 0);
    }

    public void Set_ID_Staff(String id_staff) {
        editor.putString(KEY_ID_STAFF, id_staff);
        editor.commit();
    }

    public String Get_ID_Staff() {
        // Unlike the other string getters, this one defaults to null rather than an empty string.
        return pref.getString(KEY_ID_STAFF, null);
    }

}
