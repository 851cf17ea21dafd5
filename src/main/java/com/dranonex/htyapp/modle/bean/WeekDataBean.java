package com.dranonex.htyapp.modle.bean;

/** Last week's checks (api/weekReport); flag 1 = there is data, markSymbol 0 down / 1 up. */
public class WeekDataBean {
    private int amount;
    private int flag;
    private int markSymbol;
    private int rank;
    private int rankAll;
    private double scoreAverage;

    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }
    public int getMarkSymbol() { return markSymbol; }
    public void setMarkSymbol(int markSymbol) { this.markSymbol = markSymbol; }
    public int getRank() { return rank; }
    public void setRank(int rank) { this.rank = rank; }
    public int getRankAll() { return rankAll; }
    public void setRankAll(int rankAll) { this.rankAll = rankAll; }
    public double getScoreAverage() { return scoreAverage; }
    public void setScoreAverage(double scoreAverage) { this.scoreAverage = scoreAverage; }
}
