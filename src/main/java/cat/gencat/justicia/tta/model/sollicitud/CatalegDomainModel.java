package cat.gencat.justicia.tta.model.sollicitud;

/**
 * Entrada del catàleg de taules mestres amb la seva versió.
 */
public class CatalegDomainModel {

    private String nomTaula;
    private String versioTaula;

    public String getNomTaula() {
        return nomTaula;
    }

    public void setNomTaula(String nomTaula) {
        this.nomTaula = nomTaula;
    }

    public String getVersioTaula() {
        return versioTaula;
    }

    public void setVersioTaula(String versioTaula) {
        this.versioTaula = versioTaula;
    }
}
