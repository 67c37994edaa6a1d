/*
 * Holds each field of the selected patient in its own LiveData, reached three ways: getM… returns
 * the holder to observe, set… writes through setValue, and get… returns the current value. The
 * shell's flags are public LiveData fields that callers set and observe directly. The login and
 * demo state are plain fields whose changes notify nobody. The typology list and its response
 * object are kept here as well, so they outlive the fragments of one activity.
 */
package it.dorriza.euleriaapp.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import it.dorriza.euleriaapp.data.UserTypologiesResponse;

/**
 * Activity-scoped state of the selected patient and of the shell's flags. Written in Java because
 * callers use both the property form ({@code name = …}) and the setter form ({@code setName(…)}).
 */
public class UserDetailListViewModel extends ViewModel {

    private final MutableLiveData<Integer> mUserId = new MutableLiveData<>();
    private final MutableLiveData<String> mUserName = new MutableLiveData<>();
    private final MutableLiveData<String> mUserSurame = new MutableLiveData<>();
    /**
     * Not derived from name and surname: setName and setSurame leave it unchanged, so it holds
     * whatever setNameAndSurname last wrote.
     */
    private final MutableLiveData<String> mUserNameAndSurname = new MutableLiveData<>();
    private final MutableLiveData<String> mUserState = new MutableLiveData<>();
    private final MutableLiveData<String> mUserBirthday = new MutableLiveData<>();
    private final MutableLiveData<String> mUserGender = new MutableLiveData<>();
    private final MutableLiveData<Integer> mUserWeight = new MutableLiveData<>();
    private final MutableLiveData<Integer> mUserHeight = new MutableLiveData<>();
    private final MutableLiveData<String> mUserAnnotation = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mPref = new MutableLiveData<>();

    /**
     * Public and mutable: any holder can set, post or observe these values, with no setter in
     * between.
     */
    public final MutableLiveData<Boolean> mSaveTheUser = new MutableLiveData<>();
    public final MutableLiveData<Boolean> kitConnectionProblem = new MutableLiveData<>();
    public final MutableLiveData<Boolean> saveTheExerciseAndExercise = new MutableLiveData<>();
    public final MutableLiveData<Boolean> retryCalibration = new MutableLiveData<>();
    public final MutableLiveData<Boolean> sensorReconnected = new MutableLiveData<>();
    public final MutableLiveData<Boolean> shouldRestartBalanceEval = new MutableLiveData<>();

    /**
     * Plain fields, read and written both directly and through the accessors below; changes to
     * them notify no observer.
     */
    public int patientDemoID = -1;
    public String patientLoginCode = "";
    public boolean loggedAsProfessional = false;
    public boolean newUserFragmentOnScreen = false;

    /**
     * Final and handed out by reference, so callers fill or clear it in place; it starts empty.
     */
    private final List<String> mUserTyplogies = new ArrayList<>();
    /**
     * Starts as a newly constructed response rather than null.
     */
    private UserTypologiesResponse mUserTyologiesResponse = new UserTypologiesResponse();

    /**
     * These return the holders themselves, for observing or for writing from any thread with
     * postValue.
     */
    public MutableLiveData<Integer> getMUserId() { return mUserId; }
    public MutableLiveData<String> getMUserName() { return mUserName; }
    public MutableLiveData<String> getMUserSurame() { return mUserSurame; }
    public MutableLiveData<String> getMUserNameAndSurname() { return mUserNameAndSurname; }
    public MutableLiveData<String> getMUserState() { return mUserState; }
    public MutableLiveData<String> getMUserBirthday() { return mUserBirthday; }
    public MutableLiveData<String> getMUserGender() { return mUserGender; }
    public MutableLiveData<Integer> getMUserWeight() { return mUserWeight; }
    public MutableLiveData<Integer> getMUserHeight() { return mUserHeight; }
    public MutableLiveData<String> getMUserAnnotation() { return mUserAnnotation; }
    public MutableLiveData<Boolean> getMPref() { return mPref; }
    /**
     * Returns the same object as the public field kitConnectionProblem.
     */
    public MutableLiveData<Boolean> getKitConnectionProblem() { return kitConnectionProblem; }

    /**
     * Every setter uses setValue, so it must run on the main thread, and it notifies active
     * observers before returning.
     */
    public void setUserID(int id) { mUserId.setValue(id); }
    public void setName(String v) { mUserName.setValue(v); }
    public void setSurame(String v) { mUserSurame.setValue(v); }
    public void setNameAndSurname(String v) { mUserNameAndSurname.setValue(v); }
    public void setState(String v) { mUserState.setValue(v); }
    public void setBirthday(String v) { mUserBirthday.setValue(v); }
    public void setGender(String v) { mUserGender.setValue(v); }
    public void setWeight(int v) { mUserWeight.setValue(v); }
    public void setHeight(int v) { mUserHeight.setValue(v); }
    public void setAnnotation(String v) { mUserAnnotation.setValue(v); }
    public void setPref(boolean v) { mPref.setValue(v); }

    /**
     * Boxed results are null until the matching setter runs; unboxing getUserID, getWeight or
     * getHeight into an int at that point throws NullPointerException.
     */
    public Integer getUserID() { return mUserId.getValue(); }
    public String getName() { return mUserName.getValue(); }
    public String getSurame() { return mUserSurame.getValue(); }
    public String getNameAndSurname() { return mUserNameAndSurname.getValue(); }
    public String getState() { return mUserState.getValue(); }
    public String getBirthday() { return mUserBirthday.getValue(); }
    public String getGender() { return mUserGender.getValue(); }
    public Integer getWeight() { return mUserWeight.getValue(); }
    public Integer getHeight() { return mUserHeight.getValue(); }
    public String getAnnotation() { return mUserAnnotation.getValue(); }
    /**
     * Also null before setPref runs; a plain boolean check on it would throw.
     */
    public Boolean getPref() { return mPref.getValue(); }

    public int getPatientDemoID() { return patientDemoID; }
    public void setPatientDemoID(int id) { patientDemoID = id; }
    public String getPatientLoginCode() { return patientLoginCode; }
    public void setPatientLoginCode(String code) { patientLoginCode = code; }
    public boolean isLoggedAsProfessional() { return loggedAsProfessional; }
    public void setLoggedAsProfessional(boolean v) { loggedAsProfessional = v; }
    public boolean isNewUserFragmentOnScreen() { return newUserFragmentOnScreen; }
    public void setNewUserFragmentOnScreen(boolean v) { newUserFragmentOnScreen = v; }

    public List<String> getMUserTyplogies() { return mUserTyplogies; }
    public UserTypologiesResponse getMUserTyologiesResponse() { return mUserTyologiesResponse; }
    /**
     * Replaces the object; holders of the old reference keep seeing the old one.
     */
    public void setMUserTyologiesResponse(UserTypologiesResponse response) { mUserTyologiesResponse = response; }
}
