package entity;

/**
 * A row of "DetailHuangLi": one date's dos (yiN) and don'ts (jiN) for hour N (0 = 子 … 11 = 亥).
 */
public class AlmanacDetail {

    public String date;
    public String yi0;
    public String ji0;
    public String yi1;
    public String ji1;
    public String yi2;
    public String ji2;
    public String yi3;
    public String ji3;
    public String yi4;
    public String ji4;
    public String yi5;
    public String ji5;
    public String yi6;
    public String ji6;
    public String yi7;
    public String ji7;
    public String yi8;
    public String ji8;
    public String yi9;
    public String ji9;
    public String yi10;
    public String ji10;
    public String yi11;
    public String ji11;

    public AlmanacDetail() {
    }

    public AlmanacDetail(int unused) {
    }
}
