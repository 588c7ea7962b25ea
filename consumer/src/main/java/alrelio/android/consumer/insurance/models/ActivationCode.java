/*
 * Holds an activation code string with its group number and an optional list of plan ids. The
 * constructor sets only the code and group.
 */
package alrelio.android.consumer.insurance.models;

import java.util.ArrayList;

public class ActivationCode {
    /**
     * Remains null until setPlanArray is called, so callers must check getPlanArray before use.
     */
    private ArrayList<Integer> PlanArray;
    private String ActivationCode;
    private int Group;

    public ActivationCode(String ActivationCode, int Group) {
        this.ActivationCode = ActivationCode;
        this.Group = Group;
    }

    public String getActivationCode() {
        return ActivationCode;
    }

    public int getGroup() {
        return Group;
    }

    public ArrayList<Integer> getPlanArray() {
        return PlanArray;
    }

    public void setActivationCode(String activationCode) {
        ActivationCode = activationCode;
    }

    public void setGroup(int group) {
        Group = group;
    }

    public void setPlanArray(ArrayList<Integer> planArray) {
        PlanArray = planArray;
    }
}
