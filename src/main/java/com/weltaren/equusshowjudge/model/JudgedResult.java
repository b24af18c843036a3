/*
 * Holds one judged entry in a class go, cut and split: back number, draw sequence,
 * single-character status flag, score and judge number. It formats the entry as fixed-width text
 * in a ranked view or a scored view, chosen by one static switch shared by every instance. It also
 * decides whether the entry counts as ranked or unranked within a given cut and split, converts to
 * and from JSON with Gson, and supplies comparators for sorting by back number, score or draw
 * sequence.
 */
package com.weltaren.equusshowjudge.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.util.Comparator;

public class JudgedResult {

    public static final char ZERO_SCORE = 'Z';
    public static final char SCRATCHED = 'S';
    public static final char REVIEW = 'R';
    public static final char ACTIVE = 'A';
    public static final char LAME = 'L';
    public static final char MAJOR_PENALTY = '5';
    public static final char DQ = 'D';

    public static final Double LAME_SCORE = 0.00;
    public static final Double DQ_SCORE = 0.00;
    public static final Double ACTIVE_UNRANKED_SCORE = 0.00;
    public static final Double SCRATCHED_SCORE = 0.00;
    public static final Double ZERO_SCORE_SCORE = 0.00;
    public static final Double REVIEW_SCORE = 0.00;

    private String classCd;
    private String goId;
    private int cut;
    private int split;

    /**
     * Static, so enableRankedtoString and enableScoredtoString change the toString format of every
     * instance at once.
     */
    private static Boolean  isRankedToString = true;

    private double drawSeq=0;
    private char statusFlag;
    private int backNo;
    private double score;
    private int judgeNo;

    /**
     * Transient so Gson neither writes nor reads it; Gson builds objects through the no-arg
     * constructor, so this initializer still runs. It prints two decimals, e.g. 7.5 becomes
     * "7.50".
     */
    private transient DecimalFormat df = new DecimalFormat( "#########0.00" );

    public JudgedResult() {

    }

    public JudgedResult(String classNo, String goid, int cut, int split, int judgeNo,
                        double drawSeq, char statusFlag, int backNo, double score) {
        super();
        this.classCd = classNo;
        this.goId = goid;
        this.cut = cut;
        this.split = split;
        this.drawSeq = drawSeq;
        this.statusFlag = statusFlag;
        this.backNo = backNo;
        this.score = score;
        this.judgeNo = judgeNo;
    }

    public void setJudgeNo(int mJudgeNo) {
        this.judgeNo=mJudgeNo;
    }

    public String getClassCd() {
        return classCd;
    }


    public void setClassCd(String mClassCd) {
        this.classCd = mClassCd;
    }

    public String getGoId() {
        return goId;
    }

    public void setGoId(String mGoId) {
        this.goId = mGoId;
    }

    public int getCut() {
        return cut;
    }

    public void setCut(int mCut) {
        this.cut = mCut;
    }

    public int getSplit() {
        return split;
    }

    public void setSplit(int mSplit) {
        this.split = mSplit;
    }

    public static void enableRankedtoString(){
        isRankedToString=true;
    }
    public static void enableScoredtoString(){
        isRankedToString=false;
    }

    public double getDrawSeq() {
        return drawSeq;
    }


    public String getDrawSeqAsString() {
        String drawNoMsg;
        // Whole values print without a decimal part, e.g. 3.0 gives "3" while 2.5 gives "2.5"; the
        // infinity check is needed because floor of infinity equals infinity.
        if (drawSeq == Math.floor(drawSeq) && !Double.isInfinite(drawSeq)) {
            int dno = (int)drawSeq;
            drawNoMsg = String.valueOf(dno);
        } else {
            drawNoMsg = String.valueOf(drawSeq);
        }
        return drawNoMsg;
    }


    public void setDrawSeq(double d) {
        drawSeq = d;
    }

    public char getStatusFlag() {
        return statusFlag;
    }

    public void setStatusFlag(char c) {
        this.statusFlag = c;
    }

    public int getBackNo() {
        return backNo;
    }

    public void setBackNo(int i) {
        this.backNo = i;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double d) {
        score = d;
    }

    public int getJudgeNo() {
        return judgeNo;
    }

    public static char getDq() {
        return DQ;
    }

    public static char getLame() {
        return LAME;
    }

    public static char getActive() {
        return ACTIVE;
    }


    public String rankedStatusFlagAsString()  {
        String s = "";
        switch (statusFlag) {
            case 'D':
                s = "DQ     ";
                break;
            case 'L':
                s = "Lame ";
                break;
            case 'A':
                s = "Active";
                break;
            case 'S':
                s = "Scratched";
                break;
            // Any flag without a label, such as 'Z' or '5', prints as its raw character.
            default:
                s = String.valueOf(statusFlag);
                break;
        }
        return s;
    }

    public String statusFlagAsString() {
        String s = "";
        // Zero score, scratched and review get padded labels here; every other flag falls through
        // to the ranked labels.
        switch (getStatusFlag()) {
            case ZERO_SCORE:
                s = "Zero score  ";
                break;
            case SCRATCHED:
                s = "Scratched   ";
                break;
            case REVIEW:
                s = "Review      ";
                break;
            default:
                s= rankedStatusFlagAsString();
        }
        return  s;
    }

    public String paddedBackNo() {
        String bns = String.valueOf(backNo);
        // Pads with trailing spaces to four characters, e.g. 12 becomes "12  "; numbers of four or
        // more digits are left as they are.
        if (bns.length()<4) {
            bns += "     ".substring(0,4-bns.length());
        }
        return bns;
    }

    @Override
    public String toString() {
        if(isRankedToString){
            return rankedAsString()+ "     " + paddedBackNo();

        } else {
        return getDrawSeqAsString() + "     " + paddedBackNo() + "                 " +
                scoreAsString();
        }

    }

    public String rankedAsString() {
        String s;
        // An active entry shows its score truncated to an int as the rank; ranks below 10 get two
        // extra spaces, e.g. 3.0 gives "3" followed by nine spaces.
        if (statusFlag == 'A') {
            int theScore = (int)getScore();
            s = String.valueOf(theScore) + (theScore < 10 ? "  " : "") + "       ";
        } else {
            s = statusFlagAsString();
        }
        return s;
    }

    public String scoreAsString() {
        String s;
        // Active, major-penalty and review entries show the formatted score, with " P" or " R"
        // appended for the last two, e.g. 71.5 with flag '5' gives "71.50 P"; other flags show
        // their label.
        if (statusFlag == 'A' || statusFlag == MAJOR_PENALTY ||
                statusFlag == REVIEW) {
            s = df.format(getScore() );
            if (statusFlag == MAJOR_PENALTY ) s=s+" P";
            if (statusFlag == REVIEW ) s=s+" R";
        } else {
            s = statusFlagAsString();
        }
        return s;
    }

    public boolean isRankedState(ClassGoCutSplit curClassGoCutSplit) {
        // Ranked means active with a nonzero score, in a cut of 0 or in the matching split;
        // Double.equals compares exact values after boxing, so only a score of exactly 0.0 counts
        // as unranked.
        return (!(ACTIVE_UNRANKED_SCORE.equals(score)) &&
                statusFlag== ACTIVE &&
                (curClassGoCutSplit.getCut()==0 || curClassGoCutSplit.getSplit()==split));
    }

    /**
     * The counterpart of isRankedState: active with a score of exactly 0.0 under the same cut and
     * split condition.
     */
    public boolean isUnspecifiedRankState(ClassGoCutSplit curClassGoCutSplit) {
        return (ACTIVE_UNRANKED_SCORE.equals(score) &&
                statusFlag==ACTIVE &&
                (curClassGoCutSplit.getCut()==0 || curClassGoCutSplit.getSplit()==split));
    }

    /**
     * After this, isUnspecifiedRankState holds for this entry whenever the cut and split condition
     * does.
     */
    public void  changeToUnspecifiedRankState() {
        score= ACTIVE_UNRANKED_SCORE;
        statusFlag= ACTIVE;
    }

    public boolean  isScoredBackNoDisplayed(ClassGoCutSplit curClassGoCutSplit) {
        return (curClassGoCutSplit.getCut()==0 || curClassGoCutSplit.getSplit()==split);
    }

    public static String toJson(JudgedResult obj) {
        Gson gson = new GsonBuilder().create();
        String flat = gson.toJson(obj);
        return flat;
    }

    public static JudgedResult fromJson(String jsonStr) {
        Gson gson = new Gson();
        JudgedResult obj = gson.fromJson(jsonStr, JudgedResult.class);
        return obj;
    }

    public String toJson() {
        return JudgedResult.toJson(this);
    }

    public static class BackNoComparater implements Comparator<JudgedResult> {
        @Override
        public int compare(JudgedResult lhs, JudgedResult rhs) {
            // Orders by ascending back number.
            return (lhs.getBackNo() > rhs.getBackNo() ? 1 : -1);
        }
    }

    public static class ScoredComparater implements Comparator<JudgedResult> {
        @Override
        public int compare(JudgedResult lhs, JudgedResult rhs) {
            return Double.compare(lhs.getScore(), rhs.getScore());
        }
    }

    public static class RankedComparater implements Comparator<JudgedResult> {
        @Override
        public int compare(JudgedResult lhs, JudgedResult rhs) {
            // Same ascending-score order as ScoredComparater, so when scores hold ranks, rank 1
            // comes first.
            return Double.compare(lhs.getScore(), rhs.getScore());
        }
    }

    public static class DrawSequenceComparater implements Comparator<JudgedResult> {
        @Override
        public int compare(JudgedResult lhs, JudgedResult rhs) {
            return Double.compare(lhs.getDrawSeq(), rhs.getDrawSeq());
        }
    }


}
