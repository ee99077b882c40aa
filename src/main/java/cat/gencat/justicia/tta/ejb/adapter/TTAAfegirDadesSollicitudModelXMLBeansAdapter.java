/*
 * Converts an incoming XMLBeans request that adds data to a sol·licitud into domain models, and
 * turns domain return objects back into XMLBeans response elements. obtenirDadesSollicitud is the
 * entry point. It copies the header and the applicant, then builds participants, collaborators,
 * participant–collaborator relations and attached files, in that order. The relation step reads
 * the participant list already stored on the domain object, so participants must be mapped first.
 * Two public methods build the response: one fills an error block with the add statuses and
 * validation messages, the other a success block with the return code and remote number. Every
 * method is static and no state is kept between calls.
 */
package cat.gencat.justicia.tta.ejb.adapter;

import cat.gencat.justicia.tta.model.collaborador.ServeiDadesCollaboradorDomainModel;
import cat.gencat.justicia.tta.model.documents.ServeiFitxersAnnexosDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiAdrecaDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiDadesIntervinentCollaboradorDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiDadesIntervinentDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiIntervinentFisicDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiIntervinentJuridicDomainModel;
import cat.gencat.justicia.tta.model.sollicitant.SollicitantDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ServeiAfegirDadesSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ServeiAfegirDadesSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.util.TTAUtil;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.DadesSollicitant;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaCollaboradors;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaCollaboradors.Collaborador;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaCollaboradors.Collaborador.DadesCollaborador;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaCollaboradors.Collaborador.LlistaAdrecaCollaboradors.AdrecaCollaborador;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaFitxersAnnexos;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaFitxersAnnexos.FitxerAnnex;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaIntervinents;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaIntervinents.Intervinent;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentFisic;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentFisic.DadesNaixementFisic;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentFisic.DadesPersonaFisic;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentFisic.DocumentIdentificatiuFisic;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentJuridic;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentJuridic.DadesRepresentantJuridic;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentJuridic.DocumentIdentificatiuJuridic;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaIntervinents.Intervinent.LlistaAdrecaIntervinent.AdrecaIntervinent;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaRelacionsIntervinentCollaborador;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador.CollaboradorRelacio;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador.IntervinentRelacio.IntervinentFisicRelacio;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument.TtaAfegirDadesSollicitud.Sollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador.IntervinentRelacio.IntervinentJuridicRelacio;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudRetornDocument.TtaAfegirDadesSollicitudRetorn.DadesError.LlistatErrorsValidacio;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudRetornDocument.TtaAfegirDadesSollicitudRetorn.DadesSollicitud;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Adapta les dades XMLBeans del servei d'afegir dades a una sol·licitud al model de domini, i el retorn del model de
 * domini a XMLBeans.
 */
public class TTAAfegirDadesSollicitudModelXMLBeansAdapter {

    /**
     * Builds the domain model from the request element. The header, the identification and the
     * college of the applicant are read without null checks, so those elements must be present in
     * the request. Communications are optional. Absent participant, collaborator, relation or file
     * lists become empty lists rather than null.
     */
    public static ServeiAfegirDadesSollicitudDomainModel obtenirDadesSollicitud(Sollicitud sollicitudXML, String codiUsuari) {
        ServeiAfegirDadesSollicitudDomainModel sol = new ServeiAfegirDadesSollicitudDomainModel();

        sol.setCodiIdioma(sollicitudXML.getDadesSollicitud().getCodiIdioma());
        // The number that the request carries in its header is stored as the remote request
        // number, which the success response later echoes back from the return DTO.
        sol.setNumSollicitudRemota(sollicitudXML.getDadesSollicitud().getNumSollicitud());

        // Obtenim les dades del Sol·licitant
        SollicitantDomainModel sollicitant = new SollicitantDomainModel();
        DadesSollicitant dadesSollicitant = sollicitudXML.getDadesSollicitant();
        sollicitant.setCodiTipusIdent(dadesSollicitant.getIdentificacio().getCodiTipusIdentificador());
        sollicitant.setDescTipusIdent(dadesSollicitant.getIdentificacio().getDescTipusIdentificador());
        sollicitant.setNumeroIdentificatiu(dadesSollicitant.getIdentificacio().getNumeroIdentificatiu());
        sollicitant.setIdCollegi(dadesSollicitant.getCollegiatSollicitant().getCodiCollegi());
        sollicitant.setDescCollegi(dadesSollicitant.getCollegiatSollicitant().getDescCollegi());
        sollicitant.setNumCollegiat(dadesSollicitant.getCollegiatSollicitant().getNumeroCollegiat());

        // isSet tests whether the optional communications element was sent; when it is missing,
        // the channel, email and mobile phone stay unset on the applicant.
        if (dadesSollicitant.isSetComunicacionsSollicitant()) {
            sollicitant.setCodiCanal(dadesSollicitant.getComunicacionsSollicitant().getCanalComunicacio());
            sollicitant.setAdrecaElectronica(dadesSollicitant.getComunicacionsSollicitant().getAdrecaElectronica());
            sollicitant.setTelefonMobil(dadesSollicitant.getComunicacionsSollicitant().getMobil());
        }
        sol.setSollicitant(sollicitant);

        // Parsejem la llista d'intervinents
        sol.setLlistaIntervinents(obtenirLlistaIntervinents(sollicitudXML.getLlistaIntervinents()));

        // Collaborators are mapped on their own. The relation step below does not look them up in
        // this list; it builds its own reduced collaborator from each relation element. It does
        // read participants through sol, so it must stay after setLlistaIntervinents.
        sol.setLlistaCollaboradors(obtenirLlistaCollaboradors(sollicitudXML.getLlistaCollaboradors()));

        // Parsejem la llista d'intervinents-colaboradors
        sol.setLlistaIntervCollaboradors(obtenirLlistaIntervinentCollaborador(sollicitudXML.getLlistaRelacionsIntervinentCollaborador(), sol));

        // Parsejem la llista de fitxers annexos
        sol.setLlistaFitxersAnnexos(obtenirLlistaFitxersAnnexos(sollicitudXML.getLlistaFitxersAnnexos()));

        return sol;
    }

    /**
     * Maps each participant element in document order. A missing list element yields an empty
     * ArrayList, so the caller never receives null.
     */
    private static List<ServeiDadesIntervinentDomainModel> obtenirLlistaIntervinents(LlistaIntervinents llistaInterXML) {
        List<ServeiDadesIntervinentDomainModel> llistaIntervinents = new ArrayList<ServeiDadesIntervinentDomainModel>();

        if (llistaInterXML != null) {
            for (Intervinent inter : llistaInterXML.getIntervinentArray()) {
                llistaIntervinents.add(nouDadesIntervinent(inter));
            }
        }
        return llistaIntervinents;
    }

    /**
     * Copies the implication and notification-language codes and descriptions as sent. It then
     * maps either a physical or a legal person, plus the participant's addresses.
     */
    private static ServeiDadesIntervinentDomainModel nouDadesIntervinent(Intervinent inter) {
        ServeiDadesIntervinentDomainModel dadesIntervinent = new ServeiDadesIntervinentDomainModel();
        
        dadesIntervinent.setCodiTipusImplicacio(inter.getDadesIntervinent().getCodiImplicacio());
        dadesIntervinent.setDescTipusImplicacio(inter.getDadesIntervinent().getDescImplicacio());
        
        dadesIntervinent.setCodiIdiomaNotificacio(inter.getDadesIntervinent().getCodiIdiomaNotificacio());
        dadesIntervinent.setDescIdiomaNotificacio(inter.getDadesIntervinent().getDescIdiomaNotificacio());
        
        // Only the presence of the physical element is tested. Every other case takes the legal
        // branch, so a participant that has neither element reaches nouIntervJuridic with a null
        // argument.
        if (inter.getDadesIntervinent().isSetIntervinentFisic()) {
            dadesIntervinent.setIntervFisic(nouIntervFisic(inter.getDadesIntervinent().getIntervinentFisic()));
        } else {
            dadesIntervinent.setIntervJuridic(nouIntervJuridic(inter.getDadesIntervinent().getIntervinentJuridic()));
        }

        // The list is created up front but attached only when the address list element exists.
        // Without it, the domain model's address list is left at whatever default the model has.
        List<ServeiAdrecaDomainModel> llistaIntervinentsAdreces = new ArrayList<ServeiAdrecaDomainModel>();

        if (inter.getLlistaAdrecaIntervinent() != null) {
            for (AdrecaIntervinent adrecaInter : inter.getLlistaAdrecaIntervinent().getAdrecaIntervinentArray()) {
                llistaIntervinentsAdreces.add(nouAdrecaInterv(adrecaInter));
            }
            dadesIntervinent.setLlistaIntervinentsAdreces(llistaIntervinentsAdreces);
        }
        return dadesIntervinent;
    }

    /**
     * Maps a physical person from three blocks: the identity document, the personal data and the
     * optional birth data. Code and name fields go through TTAUtil.tractaCadenaNull, while
     * description fields are copied as received. The document and personal-data blocks are
     * dereferenced without a check, so both must be present.
     */
    private static ServeiIntervinentFisicDomainModel nouIntervFisic(IntervinentFisic interv) {
        ServeiIntervinentFisicDomainModel intervFisic = new ServeiIntervinentFisicDomainModel();
        DocumentIdentificatiuFisic docIdentif = interv.getDocumentIdentificatiuFisic();

        intervFisic.setCodiNacionalitat(TTAUtil.tractaCadenaNull(docIdentif.getCodiNacionalitat()));
        intervFisic.setDescNacionalitat(docIdentif.getDescNacionalitat());
        intervFisic.setCodiTipusIdentificacio(TTAUtil.tractaCadenaNull(docIdentif.getCodiTipusIdentificador()));
        intervFisic.setDescTipusIdentificacio(docIdentif.getDescTipusIdentificador());
        // The identification number is upper-cased after tractaCadenaNull, e.g. "x1234567l"
        // becomes "X1234567L". The relation overload below does not upper-case its number.
        intervFisic.setNumIdentificacio(TTAUtil.tractaCadenaNull(docIdentif.getNumeroIdentificatiu()).toUpperCase());

        DadesPersonaFisic dadesPersona = interv.getDadesPersonaFisic();

        intervFisic.setCodiSexePersona(TTAUtil.tractaCadenaNull(dadesPersona.getCodiSexe()));
        intervFisic.setDescSexePersona(dadesPersona.getDescSexe());
        intervFisic.setNom(TTAUtil.tractaCadenaNull(dadesPersona.getNom()));
        intervFisic.setPrimerCognom(TTAUtil.tractaCadenaNull(dadesPersona.getPrimerCognom()));
        intervFisic.setSegonCognom(TTAUtil.tractaCadenaNull(dadesPersona.getSegonCognom()));
        intervFisic.setAmpliacioNom(TTAUtil.tractaCadenaNull(dadesPersona.getAmpliacioNom()));
        intervFisic.setNomPare(TTAUtil.tractaCadenaNull(dadesPersona.getNomPare()));
        intervFisic.setNomMare(TTAUtil.tractaCadenaNull(dadesPersona.getNomMare()));

        DadesNaixementFisic dadesNaixement = interv.getDadesNaixementFisic();

        // The birth block is optional. When it is absent, every birth field stays unset. When it
        // is present, the date is still set only if sent, converted with getTime.
        if (dadesNaixement != null) {
            if (dadesNaixement.getNaixementData() != null) {
                intervFisic.setDataNaixement(dadesNaixement.getNaixementData().getTime());
            }

            intervFisic.setCodiNaixementPais(TTAUtil.tractaCadenaNull(dadesNaixement.getCodiPaisNaixement()));
            intervFisic.setDescNaixementPais(dadesNaixement.getDescPaisNaixement());
            intervFisic.setCodiNaixementProvincia(TTAUtil.tractaCadenaNull(dadesNaixement.getCodiProvinciaNaixement()));
            intervFisic.setDescNaixementProvincia(dadesNaixement.getDescProvinciaNaixement());
            intervFisic.setCodiNaixementMunicipi(TTAUtil.tractaCadenaNull(dadesNaixement.getCodiMunicipiNaixement()));
            intervFisic.setDescNaixementMunicipi(dadesNaixement.getDescMunicipiNaixement());
            intervFisic.setCodiNaixementPoblacio(TTAUtil.tractaCadenaNull(dadesNaixement.getCodiPoblacioNaixement()));
            intervFisic.setDescNaixementPoblacio(dadesNaixement.getDescPoblacioNaixement());
            intervFisic.setProvMunPobNaixement(TTAUtil.tractaCadenaNull(dadesNaixement.getProvMunPoblNaixement()));
        }
        return intervFisic;
    }

    /**
     * Maps a legal person from its identity document, the optional entity data and the optional
     * representative data. As in the physical mapping, codes go through TTAUtil.tractaCadenaNull
     * and most descriptions are copied raw.
     */
    private static ServeiIntervinentJuridicDomainModel nouIntervJuridic(IntervinentJuridic intervJur) {
        ServeiIntervinentJuridicDomainModel intervJuridic = new ServeiIntervinentJuridicDomainModel();

        DocumentIdentificatiuJuridic docIndent = intervJur.getDocumentIdentificatiuJuridic();

        // Here the identifier type code is upper-cased, e.g. "nif" becomes "NIF". The NIF itself,
        // below, is only passed through tractaCadenaNull and keeps its case.
        intervJuridic.setCodiTipusIdentificador(TTAUtil.tractaCadenaNull(docIndent.getCodiTipusIdentificador()).toUpperCase());
        intervJuridic.setDescTipusIdentificador(docIndent.getDescTipusIdentificador());

        // The foreign-company country is set only when sent, so a null never reaches the setter
        // and the model keeps its own default.
        if (docIndent.getPaisCIFEstranger() != null) {
            intervJuridic.setPaisCIFEstranger(docIndent.getPaisCIFEstranger());
        }

        intervJuridic.setNif(TTAUtil.tractaCadenaNull(docIndent.getNumeroIdentificatiu()));

        // Entity name and extended name are optional as a block. Without the element, both stay
        // unset.
        if (intervJur.getDadesPersonaJuridic() != null) {
            intervJuridic.setNomEntitat(TTAUtil.tractaCadenaNull(intervJur.getDadesPersonaJuridic().getNomEntitat()));
            intervJuridic.setAmpliacioNomEntitat(TTAUtil.tractaCadenaNull(intervJur.getDadesPersonaJuridic().getAmpliacioNomEntitat()));
        }

        DadesRepresentantJuridic dadesRepr = intervJur.getDadesRepresentantJuridic();

        // The representative block is optional. When present, all six fields, including the
        // description of the identifier type, pass through tractaCadenaNull, unlike the other
        // description fields in this class.
        if (dadesRepr != null) {
            intervJuridic.setCodiTipusIdentificadorRepresentant(TTAUtil.tractaCadenaNull(dadesRepr.getCodiTipusIdentificadorRepresentant()));
            intervJuridic.setDescTipusIdentificadorRepresentant(TTAUtil.tractaCadenaNull(dadesRepr.getDescTipusIdentificadorRepresentant()));
            intervJuridic.setNumeroIdentificatiuRepresentant(TTAUtil.tractaCadenaNull(dadesRepr.getNumeroIdentificatiuRepresentant()));
            intervJuridic.setNomRepresentant(TTAUtil.tractaCadenaNull(dadesRepr.getNomRepresentant()));
            intervJuridic.setPrimerCognomRepresentant(TTAUtil.tractaCadenaNull(dadesRepr.getPrimerCognomRepresentant()));
            intervJuridic.setSegonCognomRepresentant(TTAUtil.tractaCadenaNull(dadesRepr.getSegonCognomRepresentant()));
        }
        return intervJuridic;
    }

    /**
     * Copies a participant address field by field. Codes, road data, postal code and contact
     * fields pass through TTAUtil.tractaCadenaNull, while the road type, country, province,
     * municipality and locality descriptions are copied raw. nouAdrecaColab performs the same
     * mapping setter for setter on the collaborator address type, so a new address field has to be
     * added in both.
     */
    private static ServeiAdrecaDomainModel nouAdrecaInterv(AdrecaIntervinent adrecaInter) {
        ServeiAdrecaDomainModel adrecaIntervinent = new ServeiAdrecaDomainModel();

        adrecaIntervinent.setCodiTipusVia(TTAUtil.tractaCadenaNull(adrecaInter.getCodiTipusVia()));
        adrecaIntervinent.setDescTipusVia(adrecaInter.getDescTipusVia());
        adrecaIntervinent.setNomVia(TTAUtil.tractaCadenaNull(adrecaInter.getNomVia()));
        adrecaIntervinent.setNumVia(TTAUtil.tractaCadenaNull(adrecaInter.getNumVia()));
        adrecaIntervinent.setPis(TTAUtil.tractaCadenaNull(adrecaInter.getPis()));
        adrecaIntervinent.setCodiPais(TTAUtil.tractaCadenaNull(adrecaInter.getCodiPais()));
        adrecaIntervinent.setDescPais(adrecaInter.getDescPais());
        adrecaIntervinent.setCodiProvincia(TTAUtil.tractaCadenaNull(adrecaInter.getCodiProvincia()));
        adrecaIntervinent.setDescProvincia(adrecaInter.getDescProvincia());
        adrecaIntervinent.setCodiMunicipi(TTAUtil.tractaCadenaNull(adrecaInter.getCodiMunicipi()));
        adrecaIntervinent.setDescMunicipi(adrecaInter.getDescMunicipi());
        adrecaIntervinent.setCodiPoblacio(TTAUtil.tractaCadenaNull(adrecaInter.getCodiPoblacio()));
        adrecaIntervinent.setDescPoblacio(adrecaInter.getDescPoblacio());
        adrecaIntervinent.setProvMunPob(TTAUtil.tractaCadenaNull(adrecaInter.getProvMunPobl()));
        adrecaIntervinent.setCodiPostal(TTAUtil.tractaCadenaNull(adrecaInter.getCodiPostal()));
        adrecaIntervinent.setTelefon(TTAUtil.tractaCadenaNull(adrecaInter.getTelefon()));
        adrecaIntervinent.setTelefonMobil(TTAUtil.tractaCadenaNull(adrecaInter.getTelefonMobil()));
        adrecaIntervinent.setFax(TTAUtil.tractaCadenaNull(adrecaInter.getFax()));
        adrecaIntervinent.setAdrecaElectronica(TTAUtil.tractaCadenaNull(adrecaInter.getAdrecaElectronica()));

        return adrecaIntervinent;
    }

    /**
     * Same pattern as the participant list: one domain collaborator per element, in document
     * order, and an empty list when the element is absent.
     */
    private static List<ServeiDadesCollaboradorDomainModel> obtenirLlistaCollaboradors(LlistaCollaboradors llistaCollabXML) {
        List<ServeiDadesCollaboradorDomainModel> llistaCollabs = new ArrayList<ServeiDadesCollaboradorDomainModel>();

        if (llistaCollabXML != null) {
            for (Collaborador collab : llistaCollabXML.getCollaboradorArray()) {
                llistaCollabs.add(nouDadesColab(collab));
            }
        }
        return llistaCollabs;
    }

    /**
     * Full collaborator mapping, used for the collaborator list; relations use the reduced
     * overload further down. College code and description are copied raw, and the other fields
     * pass through tractaCadenaNull.
     */
    private static ServeiDadesCollaboradorDomainModel nouDadesColab(Collaborador collab) {
        ServeiDadesCollaboradorDomainModel dadesCollaborador = new ServeiDadesCollaboradorDomainModel();

        DadesCollaborador dadesCollab = collab.getDadesCollaborador();

        dadesCollaborador.setCodiTipusCollaborador(TTAUtil.tractaCadenaNull(dadesCollab.getCodiTipusCollaborador()));
        dadesCollaborador.setDescTipusCollaborador(dadesCollab.getDescTipusCollaborador());
        dadesCollaborador.setNumIdentificador(TTAUtil.tractaCadenaNull(dadesCollab.getNumIdentificador()));
        dadesCollaborador.setTipusIdentificador(TTAUtil.tractaCadenaNull(dadesCollab.getTipusIdentificador()));
        dadesCollaborador.setCodiCollegi(dadesCollab.getCodiCollegi());
        dadesCollaborador.setDescCollegi(dadesCollab.getDescCollegi());
        dadesCollaborador.setNumeroCollegiat(TTAUtil.tractaCadenaNull(dadesCollab.getNumeroCollegiat()));
        dadesCollaborador.setNom(TTAUtil.tractaCadenaNull(dadesCollab.getNom()));
        dadesCollaborador.setPrimerCognom(TTAUtil.tractaCadenaNull(dadesCollab.getPrimerCognom()));
        dadesCollaborador.setSegonCognom(TTAUtil.tractaCadenaNull(dadesCollab.getSegonCognom()));
        dadesCollaborador.setActuaOfici(TTAUtil.tractaCadenaNull(dadesCollab.getActuaOfici()));

        List<ServeiAdrecaDomainModel> llistaCollaboradorsAdreces = new ArrayList<ServeiAdrecaDomainModel>();

        // Unlike participant addresses, the address list element is dereferenced without a null
        // check, so every collaborator must carry it. The resulting list is always attached to the
        // model, even when it is empty.
        for (AdrecaCollaborador adrecaCollab : collab.getLlistaAdrecaCollaboradors().getAdrecaCollaboradorArray()) {
            llistaCollaboradorsAdreces.add(nouAdrecaColab(adrecaCollab));
        }

        dadesCollaborador.setLlistaCollaboradorsAdreces(llistaCollaboradorsAdreces);

        return dadesCollaborador;
    }

    /**
     * Mirrors nouAdrecaInterv for collaborator addresses, with the same split between fields
     * passed through tractaCadenaNull and description fields copied as sent.
     */
    private static ServeiAdrecaDomainModel nouAdrecaColab(AdrecaCollaborador adrecaCollab) {
        ServeiAdrecaDomainModel adrecaCollaborador = new ServeiAdrecaDomainModel();

        adrecaCollaborador.setCodiTipusVia(TTAUtil.tractaCadenaNull(adrecaCollab.getCodiTipusVia()));
        adrecaCollaborador.setDescTipusVia(adrecaCollab.getDescTipusVia());
        adrecaCollaborador.setNomVia(TTAUtil.tractaCadenaNull(adrecaCollab.getNomVia()));
        adrecaCollaborador.setNumVia(TTAUtil.tractaCadenaNull(adrecaCollab.getNumVia()));
        adrecaCollaborador.setPis(TTAUtil.tractaCadenaNull(adrecaCollab.getPis()));
        adrecaCollaborador.setCodiPais(TTAUtil.tractaCadenaNull(adrecaCollab.getCodiPais()));
        adrecaCollaborador.setDescPais(adrecaCollab.getDescPais());
        adrecaCollaborador.setCodiProvincia(TTAUtil.tractaCadenaNull(adrecaCollab.getCodiProvincia()));
        adrecaCollaborador.setDescProvincia(adrecaCollab.getDescProvincia());
        adrecaCollaborador.setCodiMunicipi(TTAUtil.tractaCadenaNull(adrecaCollab.getCodiMunicipi()));
        adrecaCollaborador.setDescMunicipi(adrecaCollab.getDescMunicipi());
        adrecaCollaborador.setCodiPoblacio(TTAUtil.tractaCadenaNull(adrecaCollab.getCodiPoblacio()));
        adrecaCollaborador.setDescPoblacio(adrecaCollab.getDescPoblacio());
        adrecaCollaborador.setProvMunPob(TTAUtil.tractaCadenaNull(adrecaCollab.getProvMunPobl()));
        adrecaCollaborador.setCodiPostal(TTAUtil.tractaCadenaNull(adrecaCollab.getCodiPostal()));
        adrecaCollaborador.setTelefon(TTAUtil.tractaCadenaNull(adrecaCollab.getTelefon()));
        adrecaCollaborador.setTelefonMobil(TTAUtil.tractaCadenaNull(adrecaCollab.getTelefonMobil()));
        adrecaCollaborador.setFax(TTAUtil.tractaCadenaNull(adrecaCollab.getFax()));
        adrecaCollaborador.setAdrecaElectronica(TTAUtil.tractaCadenaNull(adrecaCollab.getAdrecaElectronica()));

        return adrecaCollaborador;
    }

    /**
     * Receives the partly built domain request so that each relation can resolve its participant
     * against the participants mapped earlier. A missing relation list gives an empty list.
     */
    private static List<ServeiDadesIntervinentCollaboradorDomainModel> obtenirLlistaIntervinentCollaborador(LlistaRelacionsIntervinentCollaborador llistaIntervCollabXML,
            ServeiAfegirDadesSollicitudDomainModel dadesSol) {
        List<ServeiDadesIntervinentCollaboradorDomainModel> llistaIntervCollaboradors = new ArrayList<ServeiDadesIntervinentCollaboradorDomainModel>();

        if (llistaIntervCollabXML != null) {
            for (RelacioIntervinentCollaborador intervCollab : llistaIntervCollabXML.getRelacioIntervinentCollaboradorArray()) {
                llistaIntervCollaboradors.add(dadesIntervColab(dadesSol, intervCollab));
            }
        }
        return llistaIntervCollaboradors;
    }

    /**
     * Builds one relation from two sides. For the participant side, a fresh
     * ServeiDadesIntervinentDomainModel holder is created rather than reusing an entry from the
     * participant list. That holder is passed into the relation overloads of nouIntervFisic and
     * nouIntervJuridic, which hand it to the TTAUtil lookup methods together with the participant
     * list.
     */
    private static ServeiDadesIntervinentCollaboradorDomainModel dadesIntervColab(ServeiAfegirDadesSollicitudDomainModel dadesSol,
            RelacioIntervinentCollaborador intervCollab) {
        ServeiDadesIntervinentCollaboradorDomainModel dadesIntervCollaborador = new ServeiDadesIntervinentCollaboradorDomainModel();

        ServeiDadesIntervinentDomainModel dadesInterv = new ServeiDadesIntervinentDomainModel();

        // As in nouDadesIntervinent, a relation without the physical element is treated as legal,
        // so one of the two elements is expected.
        if (intervCollab.getIntervinentRelacio().isSetIntervinentFisicRelacio()) {
            ServeiIntervinentFisicDomainModel intervFisic = nouIntervFisic(dadesSol, intervCollab.getIntervinentRelacio().getIntervinentFisicRelacio(), dadesInterv);
            dadesInterv.setIntervFisic(intervFisic);
        } else {
            ServeiIntervinentJuridicDomainModel intervJuridic = nouIntervJuridic(dadesSol, intervCollab.getIntervinentRelacio().getIntervinentJuridicRelacio(), dadesInterv);
            dadesInterv.setIntervJuridic(intervJuridic);
        }

        dadesIntervCollaborador.setIntervinentRelacio(dadesInterv);

        // The relation's collaborator is built with the relation overload of nouDadesColab, not
        // the full collaborator mapping. Without a collaborator element it stays empty, and the
        // validation rejects the relation.
        ServeiDadesCollaboradorDomainModel dadesCollab = intervCollab.getCollaboradorRelacio() != null
                ? nouDadesColab(intervCollab.getCollaboradorRelacio()) : new ServeiDadesCollaboradorDomainModel();

        dadesIntervCollaborador.setCollaboradorRelacio(dadesCollab);

        return dadesIntervCollaborador;
    }

    /**
     * Relation overload for a physical person. It reads only the identifier type, the number and
     * the full name, not the complete personal data. The name is trimmed after tractaCadenaNull,
     * e.g. "  Anna Puig " becomes "Anna Puig". The number is not upper-cased, unlike the
     * participant mapping.
     */
    private static ServeiIntervinentFisicDomainModel nouIntervFisic(ServeiAfegirDadesSollicitudDomainModel dadesSol,
            IntervinentFisicRelacio interv, ServeiDadesIntervinentDomainModel dadesInterv) {
        ServeiIntervinentFisicDomainModel intervFisic = new ServeiIntervinentFisicDomainModel();

        intervFisic.setCodiTipusIdentificacio(TTAUtil.tractaCadenaNull(interv.getCodiTipusIdentificador()));
        intervFisic.setDescTipusIdentificacio(interv.getDescTipusIdentificador());
        intervFisic.setNumIdentificacio(TTAUtil.tractaCadenaNull(interv.getNumeroIdentificatiu()));
        intervFisic.setNomComplert(TTAUtil.tractaCadenaNull(interv.getNomIntervinentFis()).trim());

        // The lookup key is chosen in order. A non-empty number such as "12345678Z" triggers the
        // lookup by identifier. With a null or empty number and a name "Anna Puig", the lookup is
        // by name. If both are empty, no lookup runs and the holder only gets the person set by
        // the caller.
        if (StringUtils.isNotEmpty(intervFisic.getNumIdentificacio())) {
            TTAUtil.obtenirImplicacioFisIntervRelXid(dadesSol.getLlistaIntervinents(), intervFisic.getNumIdentificacio(), dadesInterv);
        } else {
            if (StringUtils.isNotEmpty(intervFisic.getNomComplert())) {
                TTAUtil.obtenirImplicacioFisIntervRelXNom(dadesSol.getLlistaIntervinents(), intervFisic.getNomComplert(), dadesInterv);
            }
        }
        return intervFisic;
    }

    /**
     * Legal counterpart of the relation overload, keyed by NIF and entity name. Here the entity
     * name is not trimmed and the identifier type is not upper-cased, unlike nouIntervJuridic
     * above.
     */
    private static ServeiIntervinentJuridicDomainModel nouIntervJuridic(ServeiAfegirDadesSollicitudDomainModel dadesSol,
            IntervinentJuridicRelacio interv, ServeiDadesIntervinentDomainModel dadesInterv) {
        ServeiIntervinentJuridicDomainModel intervJuridic = new ServeiIntervinentJuridicDomainModel();

        intervJuridic.setCodiTipusIdentificador(TTAUtil.tractaCadenaNull(interv.getCodiTipusIdentificador()));
        intervJuridic.setDescTipusIdentificador(interv.getDescTipusIdentificador());
        intervJuridic.setNif(TTAUtil.tractaCadenaNull(interv.getNumeroIdentificatiu()));
        intervJuridic.setNomEntitat(TTAUtil.tractaCadenaNull(interv.getNomIntervinentJur()));

        // The same priority as for physical persons applies: lookup by NIF when it is non-empty,
        // otherwise by entity name when that is non-empty, otherwise no lookup.
        if (StringUtils.isNotEmpty(intervJuridic.getNif())) {
            TTAUtil.obtenirImplicacioJurIntervRelXid(dadesSol.getLlistaIntervinents(), intervJuridic.getNif(), dadesInterv);
        } else {
            if (StringUtils.isNotEmpty(intervJuridic.getNomEntitat())) {
                TTAUtil.obtenirImplicacioJurIntervRelXNom(dadesSol.getLlistaIntervinents(), intervJuridic.getNomEntitat(), dadesInterv);
            }
        }
        return intervJuridic;
    }

    /**
     * Reduced collaborator for a relation. Only the college code and description, the college
     * number, the identifier number and the identifier type are filled. Type of collaborator,
     * name, surnames, ex officio flag and addresses stay unset.
     */
    private static ServeiDadesCollaboradorDomainModel nouDadesColab(CollaboradorRelacio colab) {
        ServeiDadesCollaboradorDomainModel dadesCollab = new ServeiDadesCollaboradorDomainModel();

        dadesCollab.setCodiCollegi(colab.getCodiCollegi());
        dadesCollab.setDescCollegi(colab.getDescCollegi());
        dadesCollab.setNumeroCollegiat(TTAUtil.tractaCadenaNull(colab.getNumeroCollegiat()));
        dadesCollab.setNumIdentificador(TTAUtil.tractaCadenaNull(colab.getNumIdentificador()));
        dadesCollab.setTipusIdentificador(TTAUtil.tractaCadenaNull(colab.getTipusIdentificador()));

        return dadesCollab;
    }

    /**
     * One domain file per attached-file element, in document order. An absent list gives an empty
     * list.
     */
    private static List<ServeiFitxersAnnexosDomainModel> obtenirLlistaFitxersAnnexos(LlistaFitxersAnnexos llistafitxersXML) {
        List<ServeiFitxersAnnexosDomainModel> llistaFitxersAnnexos = new ArrayList<ServeiFitxersAnnexosDomainModel>();

        if (llistafitxersXML != null) {
            for (FitxerAnnex fitAnnex : llistafitxersXML.getFitxerAnnexArray()) {
                llistaFitxersAnnexos.add(nouFitxerAnnex(fitAnnex));
            }
        }
        return llistaFitxersAnnexos;
    }

    /**
     * The file id is upper-cased, e.g. "ab12cd" becomes "AB12CD". It is called without a null
     * check, so every attached file must carry an id. The other four fields are copied exactly as
     * received.
     */
    private static ServeiFitxersAnnexosDomainModel nouFitxerAnnex(FitxerAnnex fitAnnex) {
        ServeiFitxersAnnexosDomainModel fitxerAnnex = new ServeiFitxersAnnexosDomainModel();

        fitxerAnnex.setCodiTipusDocument(fitAnnex.getCodiTipusDocument());
        fitxerAnnex.setIdFitxer(fitAnnex.getIdFitxerAnnex().toUpperCase());
        fitxerAnnex.setNomFitxer(fitAnnex.getNomFitxer());
        fitxerAnnex.setNumDoc(fitAnnex.getNumeroFitxer());
        fitxerAnnex.setHash(fitAnnex.getHash());

        return fitxerAnnex;
    }

    /**
     * Procés que s'encarrega d'adaptar el DTO ServeiAfegirDadesSollicitudRetornDomainModel a l'error XMLBeans. Aquest
     * retorn conté el codi, la descripció i el missatge de retorn, els estats d'afegir informats i la llista d'errors de
     * validació, si n'hi ha.
     *
     * @param resDTO Objecte DTO
     * @return Resposta Afegir dades de la sol·licitud en format Xmlbeans
     */
    public static TtaAfegirDadesSollicitudRetornDocument.TtaAfegirDadesSollicitudRetorn obtenirXmlbeansErrorAfegirDadesSollicitud(ServeiAfegirDadesSollicitudRetornDomainModel resDTO) {
        TtaAfegirDadesSollicitudRetornDocument.TtaAfegirDadesSollicitudRetorn retorn = TtaAfegirDadesSollicitudRetornDocument.TtaAfegirDadesSollicitudRetorn.Factory
                .newInstance();
        // The error response always receives a DadesError element and never DadesSollicitud; the
        // success method below does the opposite.
        TtaAfegirDadesSollicitudRetornDocument.TtaAfegirDadesSollicitudRetorn.DadesError dadesError = retorn.addNewDadesError();

        // getValidacioRetorn is dereferenced here and below without a check, so the DTO must
        // always carry a validation return. The int code is written as text, e.g. 3 becomes "3".
        dadesError.setCodiRetorn(Integer.toString(resDTO.getValidacioRetorn().getCodiRetorn()));

        dadesError.setDescError(resDTO.getValidacioRetorn().getDescRetorn());

        dadesError.setMsgError(resDTO.getValidacioRetorn().getMsgRetorn());

        // Each of the four add statuses is copied only when non-null, so a status the DTO did not
        // set is left out of the response.
        if (null != resDTO.getEstatAfegirIntervinents()) {
            dadesError.setEstatAfegirIntervinents(resDTO.getEstatAfegirIntervinents());
        }

        if (null != resDTO.getEstatAfegirCollaboradors()) {
            dadesError.setEstatAfegirCollaboradors(resDTO.getEstatAfegirCollaboradors());
        }

        if (null != resDTO.getEstatAfegirRelacions()) {
            dadesError.setEstatAfegirRelacions(resDTO.getEstatAfegirRelacions());
        }
        
        if (null != resDTO.getEstatAfegirAnnexes()) {
            dadesError.setEstatAfegirAnnexes(resDTO.getEstatAfegirAnnexes());
        }

        // A null message list and an empty one give the same result: no LlistatErrorsValidacio
        // element. The element is created only when at least one message exists, so the response
        // never holds an empty list.
        if (null != resDTO.getValidacioRetorn().getLlistatErrorsValidacio()) {
            LlistatErrorsValidacio llista = null;
            if (resDTO.getValidacioRetorn().getLlistatErrorsValidacio().size() > 0) {
                llista = dadesError.addNewLlistatErrorsValidacio();
                // Inserting at index i while i grows from 0 appends each message, keeping the list
                // order.
                for (int i = 0; i < resDTO.getValidacioRetorn().getLlistatErrorsValidacio().size(); i++)
                    llista.insertMsgError(i, resDTO.getValidacioRetorn().getLlistatErrorsValidacio().get(i));
            }
        }

        return retorn;
    }

    /**
     * Procés que s'encarrega d'adaptar el DTO ServeiAfegirDadesSollicitudRetornDomainModel a XMLBeans. Aquest retorn
     * conté el codi de retorn i el número de sol·licitud remota.
     *
     * @param retornDTO Objecte de tipus ServeiAfegirDadesSollicitudRetornDomainModel
     * @return Resposta Afegir dades de la sol·licitud en format Xmlbeans
     */
    public static TtaAfegirDadesSollicitudRetornDocument.TtaAfegirDadesSollicitudRetorn obtenirXmlbeansAfegirDadesSollicitud(
            ServeiAfegirDadesSollicitudRetornDomainModel retornDTO) {
        TtaAfegirDadesSollicitudRetornDocument.TtaAfegirDadesSollicitudRetorn retorn = TtaAfegirDadesSollicitudRetornDocument.TtaAfegirDadesSollicitudRetorn.Factory
                .newInstance();
        // The success response holds only DadesSollicitud with two fields and no error block.
        DadesSollicitud dadesSol = retorn.addNewDadesSollicitud();

        // String.valueOf turns the int code into text just as Integer.toString does in the error
        // method, e.g. 0 becomes "0".
        dadesSol.setCodiRetorn(String.valueOf(retornDTO.getValidacioRetorn().getCodiRetorn()));

        dadesSol.setNumSollicitudRemota(retornDTO.getNumSollicitudRemota());

        return retorn;
    }
}
