/*
 * Maps layout resource ids and view tags to the binding classes for this module's layouts, so that
 * a caller holding an inflated root view and its layout id gets back the matching binding object.
 * getDataBinder turns the resource id into a 1-based internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then picks one of two switch helpers in blocks of 50, and that
 * helper checks that the root view's tag equals the expected "layout/<name>_0" string before it
 * builds the binding. getLayoutId runs the other way, from a tag string back to a resource id, and
 * convertBrIdToString turns a binding variable index into its name. All three tables are filled
 * once in static initialisers and no method here writes to them afterwards; collectDependencies
 * adds one more mapper from the library.
 */
package it.dorriza.euleriaapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.databinding.ExerciseListItemBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentAcqCalibrationEvaluationBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceEvaluationBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionEvaluationBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionStrenghtBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentBalanceEvaluationCalibrationBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentBalanceEvaluationDoneResultsBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentBalanceEvaluationResultsBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentBalanceEvaluationsPreferencesBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentBaseExerciseQueueBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentClientLogin2BindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentClientLoginBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentCompletedExerciseDetailsBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentDeviceInformationBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentDeviceInformationsSettingsBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentEditUserBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentEvaluationBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentEvaluationMovementsBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentEvaluationMovementsPreferencesBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentEvaluationResultsDetailsBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentEvaluationStrenghtInfoBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentEvaluationStrengthMuscleDoneResultBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentEvaluationStrengthMuscleResultBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentEvaluationStrengthMusclesBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentEvaluationStrengthMusclesPreferencesBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentEvaluationsDoneResultsDetailsBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentExerciseBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentExerciseDetailsBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentExerciseQueueBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentExercisesIntermediateBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentGeneralSettingsBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentKitsSensorsManagementBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentMainActivityStartBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentNewUserBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentPatientHomeBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentPatientMainActivityBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentProfessionalLoginBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentSequenceQueueBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentSequencesBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentSequencesEndDetailsBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentSettingsTabletAssociationBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentUserBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentUserCompleteDetailsBindingImpl;
import it.dorriza.euleriaapp.databinding.FragmentUserDetailsListBindingImpl;
import it.dorriza.euleriaapp.databinding.HeaderItemLayoutBindingImpl;
import it.dorriza.euleriaapp.databinding.LayoutDeviceInfoDecoratorBindingImpl;
import it.dorriza.euleriaapp.databinding.LayoutDeviceInfoHeaderBindingImpl;
import it.dorriza.euleriaapp.databinding.LayoutDeviceInfoItemBindingImpl;
import it.dorriza.euleriaapp.databinding.LayoutDeviceInfoSpecificsBindingImpl;
import it.dorriza.euleriaapp.databinding.LayoutKitDecoratorBindingImpl;
import it.dorriza.euleriaapp.databinding.LayoutKitInSettingItemBindingImpl;
import it.dorriza.euleriaapp.databinding.LayoutMessageKitInSettingsBindingImpl;
import it.dorriza.euleriaapp.databinding.ListViewItemBindingImpl;
import it.dorriza.euleriaapp.databinding.PersonalQueueHeaderBindingImpl;
import it.dorriza.euleriaapp.databinding.PersonalQueueItemBindingImpl;
import it.dorriza.euleriaapp.databinding.SequenceQueueEndItemBindingImpl;
import it.dorriza.euleriaapp.databinding.SequenceQueueHeaderBindingImpl;
import it.dorriza.euleriaapp.databinding.SequenceQueueItemBindingImpl;
import it.dorriza.euleriaapp.databinding.UserCompleteDetailListItemBindingImpl;
import it.dorriza.euleriaapp.databinding.UserDetailListItemBindingImpl;
import it.dorriza.euleriaapp.databinding.UserEvaluationDetailItemBindingImpl;
import it.dorriza.euleriaapp.databinding.UserListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding library calls the public overrides below. The private helpers and the three
 * lookup tables serve only those overrides, so a change to a layout's entry must be kept
 * consistent across the id constant, both tables and the switch case that builds its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not one of these layouts". A constant set to 0 would make its
   * layout unreachable. The ids run without gaps from 1 to 62, and the blocks-of-50 split in
   * getDataBinder relies on that to send each id to the helper that has its case.
   */
  private static final int LAYOUT_EXERCISELISTITEM = 1;

  private static final int LAYOUT_FRAGMENTACQCALIBRATIONEVALUATION = 2;

  private static final int LAYOUT_FRAGMENTACQUISITIONBALANCEEVALUATION = 3;

  private static final int LAYOUT_FRAGMENTACQUISITIONEVALUATION = 4;

  private static final int LAYOUT_FRAGMENTACQUISITIONSTRENGHT = 5;

  private static final int LAYOUT_FRAGMENTBALANCEEVALUATIONCALIBRATION = 6;

  private static final int LAYOUT_FRAGMENTBALANCEEVALUATIONDONERESULTS = 7;

  private static final int LAYOUT_FRAGMENTBALANCEEVALUATIONRESULTS = 8;

  private static final int LAYOUT_FRAGMENTBALANCEEVALUATIONSPREFERENCES = 9;

  private static final int LAYOUT_FRAGMENTBASEEXERCISEQUEUE = 10;

  private static final int LAYOUT_FRAGMENTCLIENTLOGIN = 11;

  /**
   * Separate from LAYOUT_FRAGMENTCLIENTLOGIN (11) with its own binding class. The two tags differ
   * only by the "2" before "_0", and the helpers compare them with exact equals, so each layout's
   * view reaches only its own case.
   */
  private static final int LAYOUT_FRAGMENTCLIENTLOGIN2 = 12;

  private static final int LAYOUT_FRAGMENTCOMPLETEDEXERCISEDETAILS = 13;

  private static final int LAYOUT_FRAGMENTDEVICEINFORMATION = 14;

  private static final int LAYOUT_FRAGMENTDEVICEINFORMATIONSSETTINGS = 15;

  private static final int LAYOUT_FRAGMENTEDITUSER = 16;

  private static final int LAYOUT_FRAGMENTEVALUATION = 17;

  private static final int LAYOUT_FRAGMENTEVALUATIONMOVEMENTS = 18;

  private static final int LAYOUT_FRAGMENTEVALUATIONMOVEMENTSPREFERENCES = 19;

  private static final int LAYOUT_FRAGMENTEVALUATIONRESULTSDETAILS = 20;

  /**
   * Declared ahead of 21 to 25 but given the value 26. Only the value matters, because the lookup
   * table, the switch cases and the block split all go by number. Across all 62 constants each
   * value from 1 to 62 appears exactly once, with no gap and no duplicate.
   */
  private static final int LAYOUT_FRAGMENTEVALUATIONSDONERESULTSDETAILS = 26;

  private static final int LAYOUT_FRAGMENTEVALUATIONSTRENGHTINFO = 21;

  private static final int LAYOUT_FRAGMENTEVALUATIONSTRENGTHMUSCLEDONERESULT = 22;

  private static final int LAYOUT_FRAGMENTEVALUATIONSTRENGTHMUSCLERESULT = 23;

  private static final int LAYOUT_FRAGMENTEVALUATIONSTRENGTHMUSCLES = 24;

  private static final int LAYOUT_FRAGMENTEVALUATIONSTRENGTHMUSCLESPREFERENCES = 25;

  private static final int LAYOUT_FRAGMENTEXERCISE = 27;

  private static final int LAYOUT_FRAGMENTEXERCISEDETAILS = 28;

  private static final int LAYOUT_FRAGMENTEXERCISEQUEUE = 29;

  private static final int LAYOUT_FRAGMENTEXERCISESINTERMEDIATE = 30;

  private static final int LAYOUT_FRAGMENTGENERALSETTINGS = 31;

  private static final int LAYOUT_FRAGMENTKITSSENSORSMANAGEMENT = 32;

  private static final int LAYOUT_FRAGMENTMAINACTIVITYSTART = 33;

  private static final int LAYOUT_FRAGMENTNEWUSER = 34;

  private static final int LAYOUT_FRAGMENTPATIENTHOME = 35;

  private static final int LAYOUT_FRAGMENTPATIENTMAINACTIVITY = 36;

  private static final int LAYOUT_FRAGMENTPROFESSIONALLOGIN = 37;

  private static final int LAYOUT_FRAGMENTSEQUENCEQUEUE = 38;

  private static final int LAYOUT_FRAGMENTSEQUENCES = 39;

  private static final int LAYOUT_FRAGMENTSEQUENCESENDDETAILS = 40;

  private static final int LAYOUT_FRAGMENTSETTINGSTABLETASSOCIATION = 41;

  private static final int LAYOUT_FRAGMENTUSER = 42;

  private static final int LAYOUT_FRAGMENTUSERCOMPLETEDETAILS = 43;

  private static final int LAYOUT_FRAGMENTUSERDETAILSLIST = 44;

  private static final int LAYOUT_HEADERITEMLAYOUT = 45;

  private static final int LAYOUT_LAYOUTDEVICEINFODECORATOR = 46;

  private static final int LAYOUT_LAYOUTDEVICEINFOHEADER = 47;

  private static final int LAYOUT_LAYOUTDEVICEINFOITEM = 48;

  private static final int LAYOUT_LAYOUTDEVICEINFOSPECIFICS = 49;

  /**
   * The last id that internalGetViewDataBinding0 handles: (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_LAYOUTKITDECORATOR = 50;

  /**
   * The first id sent to internalGetViewDataBinding1: (51 - 1) / 50 = 1. If an id is renumbered
   * across this boundary, its case must move to the other helper as well. Otherwise getDataBinder
   * reaches a helper whose switch has no matching case and gets null back.
   */
  private static final int LAYOUT_LAYOUTKITINSETTINGITEM = 51;

  private static final int LAYOUT_LAYOUTMESSAGEKITINSETTINGS = 52;

  private static final int LAYOUT_LISTVIEWITEM = 53;

  private static final int LAYOUT_PERSONALQUEUEHEADER = 54;

  private static final int LAYOUT_PERSONALQUEUEITEM = 55;

  private static final int LAYOUT_SEQUENCEQUEUEENDITEM = 56;

  private static final int LAYOUT_SEQUENCEQUEUEHEADER = 57;

  private static final int LAYOUT_SEQUENCEQUEUEITEM = 58;

  private static final int LAYOUT_USERCOMPLETEDETAILLISTITEM = 59;

  private static final int LAYOUT_USERDETAILLISTITEM = 60;

  private static final int LAYOUT_USEREVALUATIONDETAILITEM = 61;

  /**
   * The highest id, equal to the number of layouts here, and the initial size of both lookup
   * tables. Adding a layout needs id 63, a put in the static block below, a tag entry in
   * InnerLayoutIdLookup and a case in internalGetViewDataBinding1. That helper's block covers ids
   * 51 to 100, so 63 stays within it.
   */
  private static final int LAYOUT_USERLISTITEM = 62;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The initial capacity of
   * 62 matches the number of puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(62);

  static {
    // The static block runs once, when the class is initialised, so the table is full before any
    // getDataBinder call reads it. Each layout listed here also has a case in one of the two
    // helpers and a tag key in InnerLayoutIdLookup. If a layout had no entry here, getDataBinder
    // would return null for it even though its binding class exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exercise_list_item, LAYOUT_EXERCISELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_acq_calibration_evaluation, LAYOUT_FRAGMENTACQCALIBRATIONEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_acquisition_balance_evaluation, LAYOUT_FRAGMENTACQUISITIONBALANCEEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_acquisition_evaluation, LAYOUT_FRAGMENTACQUISITIONEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_acquisition_strenght, LAYOUT_FRAGMENTACQUISITIONSTRENGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_balance_evaluation_calibration, LAYOUT_FRAGMENTBALANCEEVALUATIONCALIBRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_balance_evaluation_done_results, LAYOUT_FRAGMENTBALANCEEVALUATIONDONERESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_balance_evaluation_results, LAYOUT_FRAGMENTBALANCEEVALUATIONRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_balance_evaluations_preferences, LAYOUT_FRAGMENTBALANCEEVALUATIONSPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_exercise_queue, LAYOUT_FRAGMENTBASEEXERCISEQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_login, LAYOUT_FRAGMENTCLIENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_login2, LAYOUT_FRAGMENTCLIENTLOGIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_completed_exercise_details, LAYOUT_FRAGMENTCOMPLETEDEXERCISEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_information, LAYOUT_FRAGMENTDEVICEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_informations_settings, LAYOUT_FRAGMENTDEVICEINFORMATIONSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_user, LAYOUT_FRAGMENTEDITUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evaluation, LAYOUT_FRAGMENTEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evaluation_movements, LAYOUT_FRAGMENTEVALUATIONMOVEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evaluation_movements_preferences, LAYOUT_FRAGMENTEVALUATIONMOVEMENTSPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evaluation_results_details, LAYOUT_FRAGMENTEVALUATIONRESULTSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evaluation_strenght_info, LAYOUT_FRAGMENTEVALUATIONSTRENGHTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evaluation_strength_muscle_done_result, LAYOUT_FRAGMENTEVALUATIONSTRENGTHMUSCLEDONERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evaluation_strength_muscle_result, LAYOUT_FRAGMENTEVALUATIONSTRENGTHMUSCLERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evaluation_strength_muscles, LAYOUT_FRAGMENTEVALUATIONSTRENGTHMUSCLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evaluation_strength_muscles_preferences, LAYOUT_FRAGMENTEVALUATIONSTRENGTHMUSCLESPREFERENCES);
    // This put stores the id 26 that was declared out of order. A SparseIntArray keeps its keys
    // sorted by resource id whatever order the puts come in, so the order of these lines has no
    // effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evaluations_done_results_details, LAYOUT_FRAGMENTEVALUATIONSDONERESULTSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exercise, LAYOUT_FRAGMENTEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exercise_details, LAYOUT_FRAGMENTEXERCISEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exercise_queue, LAYOUT_FRAGMENTEXERCISEQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exercises_intermediate, LAYOUT_FRAGMENTEXERCISESINTERMEDIATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_general_settings, LAYOUT_FRAGMENTGENERALSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kits_sensors_management, LAYOUT_FRAGMENTKITSSENSORSMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_activity_start, LAYOUT_FRAGMENTMAINACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_user, LAYOUT_FRAGMENTNEWUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_patient_home, LAYOUT_FRAGMENTPATIENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_patient_main_activity, LAYOUT_FRAGMENTPATIENTMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_professional_login, LAYOUT_FRAGMENTPROFESSIONALLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sequence_queue, LAYOUT_FRAGMENTSEQUENCEQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sequences, LAYOUT_FRAGMENTSEQUENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sequences_end_details, LAYOUT_FRAGMENTSEQUENCESENDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_tablet_association, LAYOUT_FRAGMENTSETTINGSTABLETASSOCIATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_complete_details, LAYOUT_FRAGMENTUSERCOMPLETEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_details_list, LAYOUT_FRAGMENTUSERDETAILSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_item_layout, LAYOUT_HEADERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_info_decorator, LAYOUT_LAYOUTDEVICEINFODECORATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_info_header, LAYOUT_LAYOUTDEVICEINFOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_info_item, LAYOUT_LAYOUTDEVICEINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_info_specifics, LAYOUT_LAYOUTDEVICEINFOSPECIFICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_kit_decorator, LAYOUT_LAYOUTKITDECORATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_kit_in_setting_item, LAYOUT_LAYOUTKITINSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_message_kit_in_settings, LAYOUT_LAYOUTMESSAGEKITINSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_view_item, LAYOUT_LISTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_queue_header, LAYOUT_PERSONALQUEUEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_queue_item, LAYOUT_PERSONALQUEUEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sequence_queue_end_item, LAYOUT_SEQUENCEQUEUEENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sequence_queue_header, LAYOUT_SEQUENCEQUEUEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sequence_queue_item, LAYOUT_SEQUENCEQUEUEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_complete_detail_list_item, LAYOUT_USERCOMPLETEDETAILLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_detail_list_item, LAYOUT_USERDETAILLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_evaluation_detail_item, LAYOUT_USEREVALUATIONDETAILITEM);
    // A second put with the same resource id would overwrite the first. The R.layout constants
    // used here name 62 different layouts, so each put adds its own entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_list_item, LAYOUT_USERLISTITEM);
  }

  /**
   * Builds the binding for internal ids 1 to 50. The caller has already rejected a null tag. Each
   * case compares the tag with the one string its layout's root view is expected to carry and, on
   * a match, builds that layout's BindingImpl from the same component and view. A tag that does
   * not match throws IllegalArgumentException naming the expected layout and the tag received,
   * instead of returning a binding attached to a different view tree.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case block ends in a return or a throw, so no case falls through into the next.
    switch(internalId) {
      case  LAYOUT_EXERCISELISTITEM: {
        // Calling equals on the literal rather than on tag means a tag that is not a String
        // compares false and goes to the throw below, instead of failing with a
        // ClassCastException.
        if ("layout/exercise_list_item_0".equals(tag)) {
          return new ExerciseListItemBindingImpl(component, view);
        }
        // The tag is appended to the message, so a view tagged "layout/fragment_user_0" that
        // reaches this case shows that value in the exception.
        throw new IllegalArgumentException("The tag for exercise_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACQCALIBRATIONEVALUATION: {
        if ("layout/fragment_acq_calibration_evaluation_0".equals(tag)) {
          return new FragmentAcqCalibrationEvaluationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_acq_calibration_evaluation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACQUISITIONBALANCEEVALUATION: {
        if ("layout/fragment_acquisition_balance_evaluation_0".equals(tag)) {
          return new FragmentAcquisitionBalanceEvaluationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_acquisition_balance_evaluation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACQUISITIONEVALUATION: {
        if ("layout/fragment_acquisition_evaluation_0".equals(tag)) {
          return new FragmentAcquisitionEvaluationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_acquisition_evaluation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACQUISITIONSTRENGHT: {
        if ("layout/fragment_acquisition_strenght_0".equals(tag)) {
          return new FragmentAcquisitionStrenghtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_acquisition_strenght is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBALANCEEVALUATIONCALIBRATION: {
        if ("layout/fragment_balance_evaluation_calibration_0".equals(tag)) {
          return new FragmentBalanceEvaluationCalibrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_balance_evaluation_calibration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBALANCEEVALUATIONDONERESULTS: {
        if ("layout/fragment_balance_evaluation_done_results_0".equals(tag)) {
          return new FragmentBalanceEvaluationDoneResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_balance_evaluation_done_results is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBALANCEEVALUATIONRESULTS: {
        if ("layout/fragment_balance_evaluation_results_0".equals(tag)) {
          return new FragmentBalanceEvaluationResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_balance_evaluation_results is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBALANCEEVALUATIONSPREFERENCES: {
        if ("layout/fragment_balance_evaluations_preferences_0".equals(tag)) {
          return new FragmentBalanceEvaluationsPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_balance_evaluations_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASEEXERCISEQUEUE: {
        if ("layout/fragment_base_exercise_queue_0".equals(tag)) {
          return new FragmentBaseExerciseQueueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_exercise_queue is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLIENTLOGIN: {
        if ("layout/fragment_client_login_0".equals(tag)) {
          return new FragmentClientLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_client_login is invalid. Received: " + tag);
      }
      // Case 12. The expected tag differs from case 11's only by the "2", and exact equals keeps
      // the two layouts apart.
      case  LAYOUT_FRAGMENTCLIENTLOGIN2: {
        if ("layout/fragment_client_login2_0".equals(tag)) {
          return new FragmentClientLogin2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_client_login2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPLETEDEXERCISEDETAILS: {
        if ("layout/fragment_completed_exercise_details_0".equals(tag)) {
          return new FragmentCompletedExerciseDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_completed_exercise_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEINFORMATION: {
        if ("layout/fragment_device_information_0".equals(tag)) {
          return new FragmentDeviceInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_information is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEINFORMATIONSSETTINGS: {
        if ("layout/fragment_device_informations_settings_0".equals(tag)) {
          return new FragmentDeviceInformationsSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_informations_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITUSER: {
        if ("layout/fragment_edit_user_0".equals(tag)) {
          return new FragmentEditUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVALUATION: {
        if ("layout/fragment_evaluation_0".equals(tag)) {
          return new FragmentEvaluationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evaluation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVALUATIONMOVEMENTS: {
        if ("layout/fragment_evaluation_movements_0".equals(tag)) {
          return new FragmentEvaluationMovementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evaluation_movements is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVALUATIONMOVEMENTSPREFERENCES: {
        if ("layout/fragment_evaluation_movements_preferences_0".equals(tag)) {
          return new FragmentEvaluationMovementsPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evaluation_movements_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVALUATIONRESULTSDETAILS: {
        if ("layout/fragment_evaluation_results_details_0".equals(tag)) {
          return new FragmentEvaluationResultsDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evaluation_results_details is invalid. Received: " + tag);
      }
      // Case 21 sits between 20 and 22 here, while 26 appears further down after 25. The order of
      // case labels does not affect which case a switch runs.
      case  LAYOUT_FRAGMENTEVALUATIONSTRENGHTINFO: {
        if ("layout/fragment_evaluation_strenght_info_0".equals(tag)) {
          return new FragmentEvaluationStrenghtInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evaluation_strenght_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVALUATIONSTRENGTHMUSCLEDONERESULT: {
        if ("layout/fragment_evaluation_strength_muscle_done_result_0".equals(tag)) {
          return new FragmentEvaluationStrengthMuscleDoneResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evaluation_strength_muscle_done_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVALUATIONSTRENGTHMUSCLERESULT: {
        if ("layout/fragment_evaluation_strength_muscle_result_0".equals(tag)) {
          return new FragmentEvaluationStrengthMuscleResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evaluation_strength_muscle_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVALUATIONSTRENGTHMUSCLES: {
        if ("layout/fragment_evaluation_strength_muscles_0".equals(tag)) {
          return new FragmentEvaluationStrengthMusclesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evaluation_strength_muscles is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVALUATIONSTRENGTHMUSCLESPREFERENCES: {
        if ("layout/fragment_evaluation_strength_muscles_preferences_0".equals(tag)) {
          return new FragmentEvaluationStrengthMusclesPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evaluation_strength_muscles_preferences is invalid. Received: " + tag);
      }
      // Case 26, the constant declared before 21. Any id from 1 to 50 reaches its case in this
      // helper whatever the textual order.
      case  LAYOUT_FRAGMENTEVALUATIONSDONERESULTSDETAILS: {
        if ("layout/fragment_evaluations_done_results_details_0".equals(tag)) {
          return new FragmentEvaluationsDoneResultsDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evaluations_done_results_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISE: {
        if ("layout/fragment_exercise_0".equals(tag)) {
          return new FragmentExerciseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISEDETAILS: {
        if ("layout/fragment_exercise_details_0".equals(tag)) {
          return new FragmentExerciseDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISEQUEUE: {
        if ("layout/fragment_exercise_queue_0".equals(tag)) {
          return new FragmentExerciseQueueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise_queue is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISESINTERMEDIATE: {
        if ("layout/fragment_exercises_intermediate_0".equals(tag)) {
          return new FragmentExercisesIntermediateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercises_intermediate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGENERALSETTINGS: {
        if ("layout/fragment_general_settings_0".equals(tag)) {
          return new FragmentGeneralSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_general_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKITSSENSORSMANAGEMENT: {
        if ("layout/fragment_kits_sensors_management_0".equals(tag)) {
          return new FragmentKitsSensorsManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kits_sensors_management is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINACTIVITYSTART: {
        if ("layout/fragment_main_activity_start_0".equals(tag)) {
          return new FragmentMainActivityStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_activity_start is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWUSER: {
        if ("layout/fragment_new_user_0".equals(tag)) {
          return new FragmentNewUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPATIENTHOME: {
        if ("layout/fragment_patient_home_0".equals(tag)) {
          return new FragmentPatientHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_patient_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPATIENTMAINACTIVITY: {
        if ("layout/fragment_patient_main_activity_0".equals(tag)) {
          return new FragmentPatientMainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_patient_main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFESSIONALLOGIN: {
        if ("layout/fragment_professional_login_0".equals(tag)) {
          return new FragmentProfessionalLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_professional_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEQUENCEQUEUE: {
        if ("layout/fragment_sequence_queue_0".equals(tag)) {
          return new FragmentSequenceQueueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sequence_queue is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEQUENCES: {
        if ("layout/fragment_sequences_0".equals(tag)) {
          return new FragmentSequencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sequences is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEQUENCESENDDETAILS: {
        if ("layout/fragment_sequences_end_details_0".equals(tag)) {
          return new FragmentSequencesEndDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sequences_end_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSTABLETASSOCIATION: {
        if ("layout/fragment_settings_tablet_association_0".equals(tag)) {
          return new FragmentSettingsTabletAssociationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_tablet_association is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSER: {
        if ("layout/fragment_user_0".equals(tag)) {
          return new FragmentUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERCOMPLETEDETAILS: {
        if ("layout/fragment_user_complete_details_0".equals(tag)) {
          return new FragmentUserCompleteDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_complete_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERDETAILSLIST: {
        if ("layout/fragment_user_details_list_0".equals(tag)) {
          return new FragmentUserDetailsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_details_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERITEMLAYOUT: {
        if ("layout/header_item_layout_0".equals(tag)) {
          return new HeaderItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEVICEINFODECORATOR: {
        if ("layout/layout_device_info_decorator_0".equals(tag)) {
          return new LayoutDeviceInfoDecoratorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_device_info_decorator is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEVICEINFOHEADER: {
        if ("layout/layout_device_info_header_0".equals(tag)) {
          return new LayoutDeviceInfoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_device_info_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEVICEINFOITEM: {
        if ("layout/layout_device_info_item_0".equals(tag)) {
          return new LayoutDeviceInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_device_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEVICEINFOSPECIFICS: {
        if ("layout/layout_device_info_specifics_0".equals(tag)) {
          return new LayoutDeviceInfoSpecificsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_device_info_specifics is invalid. Received: " + tag);
      }
      // Case 50 is the last one in this helper. Id 51 and higher go to internalGetViewDataBinding1
      // through the block arithmetic in getDataBinder.
      case  LAYOUT_LAYOUTKITDECORATOR: {
        if ("layout/layout_kit_decorator_0".equals(tag)) {
          return new LayoutKitDecoratorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_kit_decorator is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case in 1 to 50. The block arithmetic in
    // getDataBinder sends only ids from 1 to 50 here, and each of them has a case.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 62. It works like internalGetViewDataBinding0: it
   * compares the tag exactly, builds the binding on a match and throws IllegalArgumentException on
   * a mismatch.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first one in this block: (51 - 1) / 50 = 1 in getDataBinder.
      case  LAYOUT_LAYOUTKITINSETTINGITEM: {
        if ("layout/layout_kit_in_setting_item_0".equals(tag)) {
          return new LayoutKitInSettingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_kit_in_setting_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMESSAGEKITINSETTINGS: {
        if ("layout/layout_message_kit_in_settings_0".equals(tag)) {
          return new LayoutMessageKitInSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_message_kit_in_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTVIEWITEM: {
        if ("layout/list_view_item_0".equals(tag)) {
          return new ListViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_view_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PERSONALQUEUEHEADER: {
        if ("layout/personal_queue_header_0".equals(tag)) {
          return new PersonalQueueHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_queue_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PERSONALQUEUEITEM: {
        if ("layout/personal_queue_item_0".equals(tag)) {
          return new PersonalQueueItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_queue_item is invalid. Received: " + tag);
      }
      // The three sequence_queue layouts have different tags and binding classes. A view inflated
      // from the header layout reaching the end-item case fails the equals test and throws instead
      // of returning a binding of the wrong type.
      case  LAYOUT_SEQUENCEQUEUEENDITEM: {
        if ("layout/sequence_queue_end_item_0".equals(tag)) {
          return new SequenceQueueEndItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sequence_queue_end_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEQUENCEQUEUEHEADER: {
        if ("layout/sequence_queue_header_0".equals(tag)) {
          return new SequenceQueueHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sequence_queue_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SEQUENCEQUEUEITEM: {
        if ("layout/sequence_queue_item_0".equals(tag)) {
          return new SequenceQueueItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sequence_queue_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERCOMPLETEDETAILLISTITEM: {
        if ("layout/user_complete_detail_list_item_0".equals(tag)) {
          return new UserCompleteDetailListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_complete_detail_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERDETAILLISTITEM: {
        if ("layout/user_detail_list_item_0".equals(tag)) {
          return new UserDetailListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_detail_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USEREVALUATIONDETAILITEM: {
        if ("layout/user_evaluation_detail_item_0".equals(tag)) {
          return new UserEvaluationDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_evaluation_detail_item is invalid. Received: " + tag);
      }
      // Id 62, the highest assigned. This helper still has room up to id 100 before a third helper
      // and a case 2 in getDataBinder would be needed.
      case  LAYOUT_USERLISTITEM: {
        if ("layout/user_list_item_0".equals(tag)) {
          return new UserListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case in 51 to 62. getDataBinder sends only ids from
    // 51 to 62 here, and each of them has a case.
    return null;
  }

  /**
   * Looks up a binding for one root view. It returns null when layoutId is not one of this
   * mapper's layouts. It throws if the view has no tag, or if the tag does not name the layout
   * that layoutId points to. Otherwise it returns a newly built binding for that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a resource id that is not in the table. That 0 fails the
    // test below, and the method returns null, meaning this mapper does not handle that layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down unchanged. Each helper case compares it with a
      // "layout/<name>_0" string, so the view passed in must be the tagged root of the layout that
      // layoutId names.
      final Object tag = view.getTag();
      // Rejecting a null tag here spares the helpers a null check. It uses a plain
      // RuntimeException, while a non-null but wrong tag gets the helpers'
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split across helper methods in blocks of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked values for methodIndex: id 1 gives 0 / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives
      // 50 / 50 = 1 and id 62 gives 61 / 50 = 1. With ids capped at 62 only indexes 0 and 1 occur,
      // and those are the only two cases.
      switch(methodIndex) {
        case  0:
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        case  1:
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the resource id is unknown (internal id 0) or, in principle, when methodIndex
    // has no case.
    return null;
  }

  /**
   * Overload for a binding that spans several root views. For a null or empty array it returns
   * null. For a known layout id it requires a tag on the first view, then reaches a switch with no
   * cases and returns null. As shown, every call either returns null or throws on a null tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes before views[0] is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked for null; the other views in the array are
      // not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout resource id. It returns 0 for a
   * null tag or for any string that is not a key in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 here, the same value an unknown tag gets below, so the caller sees a
    // single "not found" value.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_user_0" yields R.layout.fragment_user, while
    // "layout/fragment_user_1" or "fragment_user" is not a key and yields null. The first call
    // here triggers InnerLayoutIdLookup's static initialiser.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check has to come before unboxing, because auto-unboxing a null Integer throws
    // NullPointerException. Mapping null to 0 keeps this method free of exceptions for any input.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable index into its name through InnerBrLookup. Indexes 0 to 43 have
   * names. SparseArray.get returns null for any other index, such as 44 or -1, and that null is
   * passed straight to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here loads InnerBrLookup, which runs its static block and fills sKeys before
    // this get reads it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding one new instance of the library's base-adapters mapper.
   * This mapper's own tables are static and are not copied into that instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class whose static table is built only when convertBrIdToString first reads sKeys.
   * Java initialises a nested class on first use of its static field, so an app that never asks
   * for variable names never fills this array.
   */
  private static class InnerBrLookup {
    /**
     * Indexes 0 to 43 are put in without gaps, so the capacity of 44 fits every entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(44);

    static {
      // Index 0 maps to "_all"; the named variables follow from 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "acquisitionBalanceEvaluation");
      sKeys.put(2, "balanceEvaluationCalibration");
      sKeys.put(3, "balanceEvaluationsPreferences");
      sKeys.put(4, "baseExerciseQue");
      sKeys.put(5, "client");
      sKeys.put(6, "completedExercise");
      sKeys.put(7, "decoratorDevice");
      sKeys.put(8, "decoratorKit");
      sKeys.put(9, "deviceInfoHeader");
      sKeys.put(10, "deviceInfoItem");
      sKeys.put(11, "deviceInformation");
      sKeys.put(12, "deviceInformationsSettings");
      // Names are stored exactly as written; convertBrIdToString returns these strings unchanged,
      // so any change to a name here changes what callers receive for that index.
      sKeys.put(13, "editUtente");
      sKeys.put(14, "evaluation");
      sKeys.put(15, "evaluationMovements");
      sKeys.put(16, "evaluationMovementsPreferences");
      sKeys.put(17, "exercise");
      sKeys.put(18, "exerciseDetails");
      sKeys.put(19, "exerciseQue");
      sKeys.put(20, "exercisesIntermediate");
      sKeys.put(21, "generalSettings");
      sKeys.put(22, "header");
      sKeys.put(23, "headerKit");
      sKeys.put(24, "infoSpecifications");
      sKeys.put(25, "itemKit");
      sKeys.put(26, "kitSensorsManagement");
      sKeys.put(27, "mainActivityStartFragment");
      sKeys.put(28, "musclesPreferences");
      sKeys.put(29, "nuovoUtente");
      sKeys.put(30, "patientHome");
      sKeys.put(31, "patientManinActivityFragment");
      sKeys.put(32, "personalSeqQueueHeader");
      sKeys.put(33, "personalSeqQueueItem");
      sKeys.put(34, "profesional");
      sKeys.put(35, "seqQueueHeader");
      sKeys.put(36, "seqQueueItem");
      sKeys.put(37, "sequencesF");
      sKeys.put(38, "strenghtInfo");
      sKeys.put(39, "strenghtMuscles");
      sKeys.put(40, "tabeltAssociation");
      sKeys.put(41, "user");
      sKeys.put(42, "userCompleteDetails");
      // 43 is the last index filled, so convertBrIdToString returns a name for 0 to 43 and null
      // for anything higher.
      sKeys.put(43, "userDetail");
    }
  }

  /**
   * A holder class for the tag-to-layout table read by getLayoutId. Its static block runs the
   * first time getLayoutId reaches sKeys, not when DataBinderMapperImpl itself is initialised.
   * Each key has the same "layout/<name>_0" form the helper switches compare with equals.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are strings, so this table is a HashMap rather than the int-keyed sparse arrays used
     * above. Its values are raw R.layout ids, not the internal ids, because getLayoutId returns
     * resource ids to its caller.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(62);

    static {
      // Keys are matched exactly, so case, the "layout/" prefix and the "_0" suffix must all be
      // present. The value is the same resource id that INTERNAL_LAYOUT_ID_LOOKUP uses as a key
      // for this layout.
      sKeys.put("layout/exercise_list_item_0", R.layout.exercise_list_item);
      sKeys.put("layout/fragment_acq_calibration_evaluation_0", R.layout.fragment_acq_calibration_evaluation);
      sKeys.put("layout/fragment_acquisition_balance_evaluation_0", R.layout.fragment_acquisition_balance_evaluation);
      sKeys.put("layout/fragment_acquisition_evaluation_0", R.layout.fragment_acquisition_evaluation);
      sKeys.put("layout/fragment_acquisition_strenght_0", R.layout.fragment_acquisition_strenght);
      sKeys.put("layout/fragment_balance_evaluation_calibration_0", R.layout.fragment_balance_evaluation_calibration);
      sKeys.put("layout/fragment_balance_evaluation_done_results_0", R.layout.fragment_balance_evaluation_done_results);
      sKeys.put("layout/fragment_balance_evaluation_results_0", R.layout.fragment_balance_evaluation_results);
      sKeys.put("layout/fragment_balance_evaluations_preferences_0", R.layout.fragment_balance_evaluations_preferences);
      sKeys.put("layout/fragment_base_exercise_queue_0", R.layout.fragment_base_exercise_queue);
      sKeys.put("layout/fragment_client_login_0", R.layout.fragment_client_login);
      sKeys.put("layout/fragment_client_login2_0", R.layout.fragment_client_login2);
      sKeys.put("layout/fragment_completed_exercise_details_0", R.layout.fragment_completed_exercise_details);
      sKeys.put("layout/fragment_device_information_0", R.layout.fragment_device_information);
      sKeys.put("layout/fragment_device_informations_settings_0", R.layout.fragment_device_informations_settings);
      sKeys.put("layout/fragment_edit_user_0", R.layout.fragment_edit_user);
      sKeys.put("layout/fragment_evaluation_0", R.layout.fragment_evaluation);
      sKeys.put("layout/fragment_evaluation_movements_0", R.layout.fragment_evaluation_movements);
      sKeys.put("layout/fragment_evaluation_movements_preferences_0", R.layout.fragment_evaluation_movements_preferences);
      sKeys.put("layout/fragment_evaluation_results_details_0", R.layout.fragment_evaluation_results_details);
      sKeys.put("layout/fragment_evaluation_strenght_info_0", R.layout.fragment_evaluation_strenght_info);
      sKeys.put("layout/fragment_evaluation_strength_muscle_done_result_0", R.layout.fragment_evaluation_strength_muscle_done_result);
      sKeys.put("layout/fragment_evaluation_strength_muscle_result_0", R.layout.fragment_evaluation_strength_muscle_result);
      sKeys.put("layout/fragment_evaluation_strength_muscles_0", R.layout.fragment_evaluation_strength_muscles);
      sKeys.put("layout/fragment_evaluation_strength_muscles_preferences_0", R.layout.fragment_evaluation_strength_muscles_preferences);
      // This tag's resource id has internal id 26 in INTERNAL_LAYOUT_ID_LOOKUP, but this map does
      // not use internal ids, so that numbering makes no difference here.
      sKeys.put("layout/fragment_evaluations_done_results_details_0", R.layout.fragment_evaluations_done_results_details);
      sKeys.put("layout/fragment_exercise_0", R.layout.fragment_exercise);
      sKeys.put("layout/fragment_exercise_details_0", R.layout.fragment_exercise_details);
      sKeys.put("layout/fragment_exercise_queue_0", R.layout.fragment_exercise_queue);
      sKeys.put("layout/fragment_exercises_intermediate_0", R.layout.fragment_exercises_intermediate);
      sKeys.put("layout/fragment_general_settings_0", R.layout.fragment_general_settings);
      sKeys.put("layout/fragment_kits_sensors_management_0", R.layout.fragment_kits_sensors_management);
      sKeys.put("layout/fragment_main_activity_start_0", R.layout.fragment_main_activity_start);
      sKeys.put("layout/fragment_new_user_0", R.layout.fragment_new_user);
      sKeys.put("layout/fragment_patient_home_0", R.layout.fragment_patient_home);
      sKeys.put("layout/fragment_patient_main_activity_0", R.layout.fragment_patient_main_activity);
      sKeys.put("layout/fragment_professional_login_0", R.layout.fragment_professional_login);
      sKeys.put("layout/fragment_sequence_queue_0", R.layout.fragment_sequence_queue);
      sKeys.put("layout/fragment_sequences_0", R.layout.fragment_sequences);
      sKeys.put("layout/fragment_sequences_end_details_0", R.layout.fragment_sequences_end_details);
      sKeys.put("layout/fragment_settings_tablet_association_0", R.layout.fragment_settings_tablet_association);
      sKeys.put("layout/fragment_user_0", R.layout.fragment_user);
      sKeys.put("layout/fragment_user_complete_details_0", R.layout.fragment_user_complete_details);
      sKeys.put("layout/fragment_user_details_list_0", R.layout.fragment_user_details_list);
      sKeys.put("layout/header_item_layout_0", R.layout.header_item_layout);
      sKeys.put("layout/layout_device_info_decorator_0", R.layout.layout_device_info_decorator);
      sKeys.put("layout/layout_device_info_header_0", R.layout.layout_device_info_header);
      sKeys.put("layout/layout_device_info_item_0", R.layout.layout_device_info_item);
      sKeys.put("layout/layout_device_info_specifics_0", R.layout.layout_device_info_specifics);
      sKeys.put("layout/layout_kit_decorator_0", R.layout.layout_kit_decorator);
      sKeys.put("layout/layout_kit_in_setting_item_0", R.layout.layout_kit_in_setting_item);
      sKeys.put("layout/layout_message_kit_in_settings_0", R.layout.layout_message_kit_in_settings);
      sKeys.put("layout/list_view_item_0", R.layout.list_view_item);
      sKeys.put("layout/personal_queue_header_0", R.layout.personal_queue_header);
      sKeys.put("layout/personal_queue_item_0", R.layout.personal_queue_item);
      sKeys.put("layout/sequence_queue_end_item_0", R.layout.sequence_queue_end_item);
      sKeys.put("layout/sequence_queue_header_0", R.layout.sequence_queue_header);
      sKeys.put("layout/sequence_queue_item_0", R.layout.sequence_queue_item);
      sKeys.put("layout/user_complete_detail_list_item_0", R.layout.user_complete_detail_list_item);
      sKeys.put("layout/user_detail_list_item_0", R.layout.user_detail_list_item);
      sKeys.put("layout/user_evaluation_detail_item_0", R.layout.user_evaluation_detail_item);
      // The last of 62 keys, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. A layout added
      // there without a key here would still bind through getDataBinder, but getLayoutId would
      // return 0 for its tag.
      sKeys.put("layout/user_list_item_0", R.layout.user_list_item);
    }
  }
}
