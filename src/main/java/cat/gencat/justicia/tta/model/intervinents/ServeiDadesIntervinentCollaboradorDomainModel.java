/*
 * Pairs one participant with one collaborator by holding a ServeiDadesIntervinentDomainModel and a
 * ServeiDadesCollaboradorDomainModel reference, with the same two-link shape as
 * TtatbintervinentCollaborador. Both references start as null, are stored as given, and nothing
 * checks that they are related.
 */
package cat.gencat.justicia.tta.model.intervinents;

import cat.gencat.justicia.tta.model.collaborador.ServeiDadesCollaboradorDomainModel;

/**
 * Relació entre un intervinent i un col·laborador.
 */
public class ServeiDadesIntervinentCollaboradorDomainModel {

    private ServeiDadesIntervinentDomainModel intervinentRelacio;
    private ServeiDadesCollaboradorDomainModel collaboradorRelacio;

    public ServeiDadesIntervinentDomainModel getIntervinentRelacio() {
        return intervinentRelacio;
    }

    public void setIntervinentRelacio(ServeiDadesIntervinentDomainModel intervinentRelacio) {
        this.intervinentRelacio = intervinentRelacio;
    }

    public ServeiDadesCollaboradorDomainModel getCollaboradorRelacio() {
        return collaboradorRelacio;
    }

    public void setCollaboradorRelacio(ServeiDadesCollaboradorDomainModel collaboradorRelacio) {
        this.collaboradorRelacio = collaboradorRelacio;
    }
}
