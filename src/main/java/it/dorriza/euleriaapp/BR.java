/*
 * Defines public int constants numbered 0 through 43, one per name, with the names sorted
 * alphabetically after the underscore-led entry. No two share a value, so each can be compared by
 * number alone. Because the values run in steps of one from zero, each can also index an array of
 * 44 slots directly. Nothing here is instantiated or computed at run time; callers only read the
 * static fields.
 */
package it.dorriza.euleriaapp;

public class BR {
  /**
   * _all holds 0, the lowest value; every other constant counts upward from it by one.
   */
  public static final int _all = 0;

  public static final int acquisitionBalanceEvaluation = 1;

  public static final int balanceEvaluationCalibration = 2;

  public static final int balanceEvaluationsPreferences = 3;

  public static final int baseExerciseQue = 4;

  public static final int client = 5;

  public static final int completedExercise = 6;

  public static final int decoratorDevice = 7;

  public static final int decoratorKit = 8;

  public static final int deviceInfoHeader = 9;

  public static final int deviceInfoItem = 10;

  public static final int deviceInformation = 11;

  public static final int deviceInformationsSettings = 12;

  public static final int editUtente = 13;

  public static final int evaluation = 14;

  public static final int evaluationMovements = 15;

  public static final int evaluationMovementsPreferences = 16;

  public static final int exercise = 17;

  public static final int exerciseDetails = 18;

  public static final int exerciseQue = 19;

  public static final int exercisesIntermediate = 20;

  public static final int generalSettings = 21;

  public static final int header = 22;

  public static final int headerKit = 23;

  public static final int infoSpecifications = 24;

  public static final int itemKit = 25;

  public static final int kitSensorsManagement = 26;

  public static final int mainActivityStartFragment = 27;

  public static final int musclesPreferences = 28;

  public static final int nuovoUtente = 29;

  public static final int patientHome = 30;

  public static final int patientManinActivityFragment = 31;

  public static final int personalSeqQueueHeader = 32;

  public static final int personalSeqQueueItem = 33;

  public static final int profesional = 34;

  public static final int seqQueueHeader = 35;

  public static final int seqQueueItem = 36;

  public static final int sequencesF = 37;

  public static final int strenghtInfo = 38;

  public static final int strenghtMuscles = 39;

  public static final int tabeltAssociation = 40;

  public static final int user = 41;

  public static final int userCompleteDetails = 42;

  /**
   * userDetail holds 43, the highest value, so the constants span 44 distinct ints.
   */
  public static final int userDetail = 43;
}
