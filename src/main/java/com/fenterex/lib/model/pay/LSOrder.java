/*
 * A plain holder for one order, filled through its setters and read back through its getters.
 * Nothing here checks or converts a value: each getter returns exactly what the matching setter
 * last stored.
 */
package com.fenterex.lib.model.pay;

/**
 * An order the game asks the SDK to pay: the game's order id, the money and currency, and the
 * server and role it is for.
 */
public class LSOrder {
    /**
     * The String fields stay null and the numeric fields stay 0 until their setters are called.
     */
    private String doid;
    private String dunit;
    private int dradio;
    /**
     * A float holds the nearest binary value, so an amount such as 0.1 is not stored exactly as a
     * decimal.
     */
    private float dmoney;
    private String dsid;
    private String dsname;
    private String drid;
    private String drname;
    private int drLevel;
    private String dext;
    private String dosn;

    public String getDoid() {
        return doid;
    }

    public void setDoid(String doid) {
        this.doid = doid;
    }

    public String getDunit() {
        return dunit;
    }

    public void setDunit(String dunit) {
        this.dunit = dunit;
    }

    public int getDradio() {
        return dradio;
    }

    public void setDradio(int dradio) {
        this.dradio = dradio;
    }

    public float getDmoney() {
        return dmoney;
    }

    public void setDmoney(float dmoney) {
        this.dmoney = dmoney;
    }

    public String getDsid() {
        return dsid;
    }

    public void setDsid(String dsid) {
        this.dsid = dsid;
    }

    public String getDsname() {
        return dsname;
    }

    public void setDsname(String dsname) {
        this.dsname = dsname;
    }

    public String getDrid() {
        return drid;
    }

    public void setDrid(String drid) {
        this.drid = drid;
    }

    public String getDrname() {
        return drname;
    }

    public void setDrname(String drname) {
        this.drname = drname;
    }

    public int getDrLevel() {
        return drLevel;
    }

    public void setDrLevel(int drLevel) {
        this.drLevel = drLevel;
    }

    public String getDext() {
        return dext;
    }

    public void setDext(String dext) {
        this.dext = dext;
    }

    public String getDosn() {
        return dosn;
    }

    public void setDosn(String dosn) {
        this.dosn = dosn;
    }
}
