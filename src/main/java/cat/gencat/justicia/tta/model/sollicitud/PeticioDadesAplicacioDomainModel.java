/*
 * Identifies the client application behind a request by code and description, together with a
 * named byte payload under nomCda and cda.
 */
package cat.gencat.justicia.tta.model.sollicitud;

/**
 * Dades de l'aplicació client que fa la petició.
 */
public class PeticioDadesAplicacioDomainModel {

    private String codiClient;
    private String descClient;
    private String nomCda;
    private byte[] cda;

    public String getCodiClient() {
        return codiClient;
    }

    public void setCodiClient(String codiClient) {
        this.codiClient = codiClient;
    }

    public void setDescClient(String descClient) {
        this.descClient = descClient;
    }

    public void setNomCda(String nomCda) {
        this.nomCda = nomCda;
    }

    /**
     * The array is stored by reference, without a copy.
     */
    public void setCda(byte[] cda) {
        this.cda = cda;
    }
}
