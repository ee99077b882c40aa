/*
 * One entry of the procedure query result: the òrgan id, procedure number and year as numbers, the
 * NIG, the type and the description, an accumulation flag, and an optional link to the procedure
 * this one was accumulated into. The link has the same type, so entries can form a chain that ends
 * where the link is null.
 */
package cat.gencat.justicia.tta.model.sollicitud;

/**
 * Procediment d'un òrgan amb el seu NIG, i el procediment on s'ha acumulat.
 */
public class LlistatProcedimentRetornDomainModel {

    /**
     * Primitive numeric fields default to 0 when not set, so 0 cannot be told apart from a real
     * value.
     */
    private long idOrgan;
    private long numProcediment;
    private int anyProcediment;
    private String nig;
    private String tipusProcediment;
    private String descripcioProcediment;
    /**
     * The flag and procedimentAcumulat are set separately; nothing here ties a true flag to a
     * non-null link or the reverse.
     */
    private boolean indAcumulat;
    private LlistatProcedimentRetornDomainModel procedimentAcumulat;

    public long getIdOrgan() {
        return idOrgan;
    }

    public void setIdOrgan(long idOrgan) {
        this.idOrgan = idOrgan;
    }

    public long getNumProcediment() {
        return numProcediment;
    }

    public void setNumProcediment(long numProcediment) {
        this.numProcediment = numProcediment;
    }

    public int getAnyProcediment() {
        return anyProcediment;
    }

    public void setAnyProcediment(int anyProcediment) {
        this.anyProcediment = anyProcediment;
    }

    public String getNig() {
        return nig;
    }

    public void setNig(String nig) {
        this.nig = nig;
    }

    public String getTipusProcediment() {
        return tipusProcediment;
    }

    public void setTipusProcediment(String tipusProcediment) {
        this.tipusProcediment = tipusProcediment;
    }

    public String getDescripcioProcediment() {
        return descripcioProcediment;
    }

    public void setDescripcioProcediment(String descripcioProcediment) {
        this.descripcioProcediment = descripcioProcediment;
    }

    public boolean isIndAcumulat() {
        return indAcumulat;
    }

    public void setIndAcumulat(boolean indAcumulat) {
        this.indAcumulat = indAcumulat;
    }

    public LlistatProcedimentRetornDomainModel getProcedimentAcumulat() {
        return procedimentAcumulat;
    }

    public void setProcedimentAcumulat(LlistatProcedimentRetornDomainModel procedimentAcumulat) {
        this.procedimentAcumulat = procedimentAcumulat;
    }
}
