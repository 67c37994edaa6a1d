/*
 * Parses a dotted version string into major, minor and revision integers and folds them into one
 * number for comparison. Missing parts stay 0, and a part that is not an integer also becomes 0.
 */
package com.pelbelia.dot.android.sdk.models;

public class XsVersionModel {
    private int majorNumber = 0, minorNumber = 0, revision = 0;
    private String versionString;

    public XsVersionModel(String versionString){
        this.versionString = versionString;

        // Splits on a literal dot; "1.2" gives revision 0, and any parts after the third are
        // ignored.
        String[] array = versionString.split("\\.");

        if(array.length > 0){
            majorNumber = versionParser(array[0]);

            if(array.length > 1){
                minorNumber = versionParser(array[1]);

                if(array.length > 2){
                    revision = versionParser(array[2]);
                }
            }
        }
    }

    public int getMajorNumber() {
        return majorNumber;
    }

    public int getMinorNumber() {
        return minorNumber;
    }

    public int getRevision() {
        return revision;
    }

    public String getVersionString() {
        return versionString;
    }

    /**
     * For example, 1.2.3 gives 1002003, and compareVersion compares these integers.
     */
    public int getVersionNumber(){
        return majorNumber * 1000000
                + minorNumber * 1000
                + revision;
    }

    public int compareVersion(XsVersionModel model){
        return Integer.compare(this.getVersionNumber(), model.getVersionNumber());
    }

    /**
     * A part such as "3-beta" fails to parse; the exception is swallowed and 0 is returned.
     */
    private int versionParser(String string){
        int number = 0;

        try{
            number = Integer.parseInt(string);
        } catch(Exception e){}

        return number;
    }
}
