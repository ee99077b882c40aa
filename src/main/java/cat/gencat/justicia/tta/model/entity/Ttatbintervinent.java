/*
 * Mutable holder for a stored participant: a Long id, an implication code, a notification language
 * and three sets holding physical-person data, legal-person data and address links. Nothing here
 * requires exactly one of the two person sets to be filled, or checks their sizes.
 */
package cat.gencat.justicia.tta.model.entity;

import java.util.Set;

/**
 * Intervinent desat d'una sol·licitud.
 */
public class Ttatbintervinent {

    private Long id;
    private String codiImplicacio;
    private String idiomaNotificacio;
    /**
     * This set and the juridic set are plain references: null until set, and the getters hand back
     * the same Set, so changes made through them change this participant.
     */
    private Set<TtatbintervinentFisic> ttatbintervinentFisic;
    private Set<TtatbintervinentJuridic> ttatbintervinentJuridic;
    /**
     * Each element wraps one Ttatbadreca.
     */
    private Set<TtatbintervinentAdreca> ttatbintervinentAdrecas;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCodiImplicacio() {
        return codiImplicacio;
    }

    public void setCodiImplicacio(String codiImplicacio) {
        this.codiImplicacio = codiImplicacio;
    }

    public String getIdiomaNotificacio() {
        return idiomaNotificacio;
    }

    public void setIdiomaNotificacio(String idiomaNotificacio) {
        this.idiomaNotificacio = idiomaNotificacio;
    }

    public Set<TtatbintervinentFisic> getTtatbintervinentFisic() {
        return ttatbintervinentFisic;
    }

    public void setTtatbintervinentFisic(Set<TtatbintervinentFisic> ttatbintervinentFisic) {
        this.ttatbintervinentFisic = ttatbintervinentFisic;
    }

    public Set<TtatbintervinentJuridic> getTtatbintervinentJuridic() {
        return ttatbintervinentJuridic;
    }

    public void setTtatbintervinentJuridic(Set<TtatbintervinentJuridic> ttatbintervinentJuridic) {
        this.ttatbintervinentJuridic = ttatbintervinentJuridic;
    }

    public Set<TtatbintervinentAdreca> getTtatbintervinentAdrecas() {
        return ttatbintervinentAdrecas;
    }

    public void setTtatbintervinentAdrecas(Set<TtatbintervinentAdreca> ttatbintervinentAdrecas) {
        this.ttatbintervinentAdrecas = ttatbintervinentAdrecas;
    }
}
