/*
 * Maps the XMLBeans request of the add-data-to-a-request service into domain models, and builds
 * the XMLBeans reply from domain results. obtenirDadesSollicitud is the entry point. It copies the
 * language, the remote request number and the applicant's colegi data, then calls private mappers
 * for intervinents, collaborators, intervinent–collaborator relations and annex files. Each mapper
 * returns a new list, which is empty when its XML list element is absent. The relation mapper
 * reads the intervinent list already stored on the domain object, so intervinents must be mapped
 * first. The public builders go the other way: two overloads turn a validation result into a
 * DadesError block, and one turns a success result into a DadesSollicitud block; all methods are
 * static and keep no state between calls.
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
import cat.gencat.justicia.tta.model.sollicitud.ValidaExisteixSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.util.TTAUtil;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocDocument.TtaAfegirDadesSollicitudDoc;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocDocument.TtaAfegirDadesSollicitudDoc.Sollicitud.LlistaCollaboradors;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocDocument.TtaAfegirDadesSollicitudDoc.Sollicitud.LlistaCollaboradors.Collaborador;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocDocument.TtaAfegirDadesSollicitudDoc.Sollicitud.LlistaCollaboradors.Collaborador.LlistaAdrecaCollaboradors.AdrecaCollaborador;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocDocument.TtaAfegirDadesSollicitudDoc.Sollicitud.LlistaFitxersAnnexos;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocDocument.TtaAfegirDadesSollicitudDoc.Sollicitud.LlistaFitxersAnnexos.FitxerAnnex;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocDocument.TtaAfegirDadesSollicitudDoc.Sollicitud.LlistaIntervinents;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocDocument.TtaAfegirDadesSollicitudDoc.Sollicitud.LlistaIntervinents.Intervinent;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocDocument.TtaAfegirDadesSollicitudDoc.Sollicitud.LlistaIntervinents.Intervinent.LlistaAdrecaIntervinent.AdrecaIntervinent;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocDocument.TtaAfegirDadesSollicitudDoc.Sollicitud.LlistaRelacionsIntervinentCollaborador;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocDocument.TtaAfegirDadesSollicitudDoc.Sollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocRetornDocument.TtaAfegirDadesSollicitudDocRetorn;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocRetornDocument.TtaAfegirDadesSollicitudDocRetorn.DadesError;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocRetornDocument.TtaAfegirDadesSollicitudDocRetorn.DadesError.LlistatErrorsValidacio;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocRetornDocument.TtaAfegirDadesSollicitudDocRetorn.DadesSollicitud;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is an Adapter of the service XML XMLbeans.
 * This class transforms the protocol object (XMLbeans) into domain object (Java Bean).
 * 
 */
public class TTAAfegirDadesSollicitudNewModelXMLBeansAdapter {

	/**
	 * Builds a fresh domain request on every call. The request data and the applicant's collegiat
	 * block are read without null checks, so the XML must carry them. Any of the four lists may be
	 * missing.
	 */
	public static ServeiAfegirDadesSollicitudDomainModel obtenirDadesSollicitud(TtaAfegirDadesSollicitudDoc.Sollicitud sollicitudXML, String codiUsuari) {

		ServeiAfegirDadesSollicitudDomainModel sol = new ServeiAfegirDadesSollicitudDomainModel();
		sol.setCodiIdioma(sollicitudXML.getDadesSollicitud().getCodiIdioma());
		sol.setNumSollicitudRemota(sollicitudXML.getDadesSollicitud().getNumSollicitud());

		SollicitantDomainModel sollicitant = new SollicitantDomainModel();
		// Only the colegi code, its description and the member number of the applicant are copied;
		// no other applicant field is filled here.
		sollicitant.setIdCollegi(sollicitudXML.getDadesSollicitant().getCollegiatSollicitant().getCodiCollegi());
		sollicitant.setDescCollegi(sollicitudXML.getDadesSollicitant().getCollegiatSollicitant().getDescCollegi());
		sollicitant.setNumCollegiat(sollicitudXML.getDadesSollicitant().getCollegiatSollicitant().getNumeroCollegiat());

		sol.setSollicitant(sollicitant);

		sol.setLlistaIntervinents(obtenirLlistaIntervinents(sollicitudXML.getLlistaIntervinents()));
		sol.setLlistaCollaboradors(obtenirLlistaCollaboradors(sollicitudXML.getLlistaCollaboradors()));
		// Must stay after the intervinent list is set above, because the relation mapping looks up each related
		// intervinent in sol.getLlistaIntervinents(). Moving this line earlier would make that
		// lookup run against a list that has not been filled from this request.
		sol.setLlistaIntervCollaboradors(obtenirLlistaIntervinentCollaborador(sollicitudXML.getLlistaRelacionsIntervinentCollaborador() , sol));
		// Annexes are mapped from the XML alone and do not read sol, so their position in this
		// sequence does not matter.
		sol.setLlistaFitxersAnnexos(obtenirLlistaFitxersAnnexos(sollicitudXML.getLlistaFitxersAnnexos()));

		return sol;
	}

	/**
	 * Builds one domain intervinent per XML Intervinent, in document order. Each entry gets the
	 * implication and notification language, exactly one fisic or juridic block, and its
	 * addresses. A null list element gives an empty list.
	 */
	private static List<ServeiDadesIntervinentDomainModel> obtenirLlistaIntervinents(LlistaIntervinents llistaInterXML) {

		List<ServeiDadesIntervinentDomainModel> llistaIntervinents = new ArrayList<>();
		ServeiDadesIntervinentDomainModel dadesIntervinent = null;

		if (llistaInterXML != null) {
			for (Intervinent inter : llistaInterXML.getIntervinentArray()) {

				// A new object is needed on each pass: the list stores references, so reusing one
				// instance would leave every entry showing the last intervinent.
				dadesIntervinent = new ServeiDadesIntervinentDomainModel();
				dadesIntervinent.setCodiTipusImplicacio(inter.getDadesIntervinent().getCodiImplicacio());
				dadesIntervinent.setDescTipusImplicacio(inter.getDadesIntervinent().getDescImplicacio());
				dadesIntervinent.setCodiIdiomaNotificacio(inter.getDadesIntervinent().getCodiIdiomaNotificacio());
				dadesIntervinent.setDescIdiomaNotificacio(inter.getDadesIntervinent().getDescIdiomaNotificacio());

				// The branch depends only on whether a fisic element is present. Any intervinent
				// without one is treated as juridic, and its juridic element and identifying
				// document are then read without null checks.
				if (inter.getDadesIntervinent().isSetIntervinentFisic()) {

					ServeiIntervinentFisicDomainModel intervFisic = new ServeiIntervinentFisicDomainModel();
					intervFisic.setCodiNacionalitat(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentFisic().getDocumentIdentificatiuFisic().getCodiNacionalitat()));
					intervFisic.setDescNacionalitat(inter.getDadesIntervinent().getIntervinentFisic().getDocumentIdentificatiuFisic().getDescNacionalitat());
					intervFisic.setCodiTipusIdentificacio(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentFisic().getDocumentIdentificatiuFisic().getCodiTipusIdentificador()));
					intervFisic.setDescTipusIdentificacio(inter.getDadesIntervinent().getIntervinentFisic().getDocumentIdentificatiuFisic().getDescTipusIdentificador());
					// The identifier is uppercased after TTAUtil.tractaCadenaNull, so a number
					// sent as 12345678z is stored as 12345678Z.
					intervFisic.setNumIdentificacio(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentFisic().getDocumentIdentificatiuFisic().getNumeroIdentificatiu()).toUpperCase());

					intervFisic.setCodiSexePersona(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentFisic().getDadesPersonaFisic().getCodiSexe()));
					intervFisic.setDescSexePersona(inter.getDadesIntervinent().getIntervinentFisic().getDadesPersonaFisic().getDescSexe());

					intervFisic.setNom(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentFisic().getDadesPersonaFisic().getNom()));
					intervFisic.setPrimerCognom(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentFisic().getDadesPersonaFisic().getPrimerCognom()));
					intervFisic.setSegonCognom(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentFisic().getDadesPersonaFisic().getSegonCognom()));
					intervFisic.setAmpliacioNom(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentFisic().getDadesPersonaFisic().getAmpliacioNom()));

					dadesIntervinent.setIntervFisic(intervFisic);

				} else {

					// Si jurídic:
					ServeiIntervinentJuridicDomainModel intervJuridic = new ServeiIntervinentJuridicDomainModel();
					// Here only the identifier type code is uppercased, and the NIF number itself
					// is stored as sent. In the fisic branch it is the number that gets
					// uppercased.
					intervJuridic.setCodiTipusIdentificador(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentJuridic().getDocumentIdentificatiuJuridic().getCodiTipusIdentificador()).toUpperCase());
					intervJuridic.setDescTipusIdentificador(inter.getDadesIntervinent().getIntervinentJuridic().getDocumentIdentificatiuJuridic().getDescTipusIdentificador());
					// The foreign country is copied only when the XML has it; otherwise the model
					// keeps the value it was created with.
					if (inter.getDadesIntervinent().getIntervinentJuridic().getDocumentIdentificatiuJuridic().getPaisCIFEstranger() != null) {
						intervJuridic.setPaisCIFEstranger(inter.getDadesIntervinent().getIntervinentJuridic().getDocumentIdentificatiuJuridic().getPaisCIFEstranger());
					}
					intervJuridic.setNif(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentJuridic().getDocumentIdentificatiuJuridic().getNumeroIdentificatiu()));
					intervJuridic.setNomEntitat(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentJuridic().getNomEntitat()));

					dadesIntervinent.setIntervJuridic(intervJuridic);

				}

				List<ServeiAdrecaDomainModel> llistaIntervinentsAdreces = new ArrayList<>();
				ServeiAdrecaDomainModel adrecaIntervinent = null;

				// Addresses are optional. Without the list element the setter below is skipped and
				// the intervinent's address list stays as its model created it. An element with no
				// entries gives an empty list.
				if (inter.getLlistaAdrecaIntervinent() != null) {

					for (AdrecaIntervinent adrecaInter : inter.getLlistaAdrecaIntervinent().getAdrecaIntervinentArray()) {

						adrecaIntervinent = new ServeiAdrecaDomainModel();
						// Codes and free text go through TTAUtil.tractaCadenaNull, while the Desc*
						// description fields are copied as they come. Collaborator addresses below
						// use the same split.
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

						llistaIntervinentsAdreces.add(adrecaIntervinent);
					}

					dadesIntervinent.setLlistaIntervinentsAdreces(llistaIntervinentsAdreces);
				}

				llistaIntervinents.add(dadesIntervinent);
			}
		}

		return llistaIntervinents;
	}

	/**
	 * Maps each XML Collaborador, in document order, to a domain collaborator with its type,
	 * identifier, colegi data, names, ActuaOfici value and addresses. A null list element gives an
	 * empty list.
	 */
	private static List<ServeiDadesCollaboradorDomainModel> obtenirLlistaCollaboradors(LlistaCollaboradors llistaCollabXML) {

		List<ServeiDadesCollaboradorDomainModel> llistaCollaboradors = new ArrayList<>();
		ServeiDadesCollaboradorDomainModel dadesCollaborador = null;

		if (llistaCollabXML != null) {
			for (Collaborador collab : llistaCollabXML.getCollaboradorArray()) {

				dadesCollaborador = new ServeiDadesCollaboradorDomainModel();
				dadesCollaborador.setCodiTipusCollaborador(TTAUtil.tractaCadenaNull(collab.getDadesCollaborador().getCodiTipusCollaborador()));
				dadesCollaborador.setDescTipusCollaborador(collab.getDadesCollaborador().getDescTipusCollaborador());
				dadesCollaborador.setNumIdentificador(TTAUtil.tractaCadenaNull(collab.getDadesCollaborador().getNumIdentificador()));
				dadesCollaborador.setTipusIdentificador(TTAUtil.tractaCadenaNull(collab.getDadesCollaborador().getTipusIdentificador()));

				dadesCollaborador.setCodiCollegi(collab.getDadesCollaborador().getCodiCollegi());
				dadesCollaborador.setDescCollegi(collab.getDadesCollaborador().getDescCollegi());
				dadesCollaborador.setNumeroCollegiat(TTAUtil.tractaCadenaNull(collab.getDadesCollaborador().getNumeroCollegiat()));

				dadesCollaborador.setNom(TTAUtil.tractaCadenaNull(collab.getDadesCollaborador().getNom()));
				dadesCollaborador.setPrimerCognom(TTAUtil.tractaCadenaNull(collab.getDadesCollaborador().getPrimerCognom()));
				dadesCollaborador.setSegonCognom(TTAUtil.tractaCadenaNull(collab.getDadesCollaborador().getSegonCognom()));
				dadesCollaborador.setActuaOfici(TTAUtil.tractaCadenaNull(collab.getDadesCollaborador().getActuaOfici()));

				List<ServeiAdrecaDomainModel> llistaCollaboradorsAdreces = new ArrayList<>();
				ServeiAdrecaDomainModel adrecaCollaborador = null;

				// Unlike intervinent addresses, the collaborator's address list element is
				// dereferenced with no null check, so each collaborator in the request must carry
				// one. The setter after the loop is therefore reached for every collaborator.
				for (AdrecaCollaborador adrecaCollab : collab.getLlistaAdrecaCollaboradors().getAdrecaCollaboradorArray()) {

					adrecaCollaborador = new ServeiAdrecaDomainModel();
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

					llistaCollaboradorsAdreces.add(adrecaCollaborador);
				}

				dadesCollaborador.setLlistaCollaboradorsAdreces(llistaCollaboradorsAdreces);

				llistaCollaboradors.add(dadesCollaborador);
			}

		}

		return llistaCollaboradors;
	}

	/**
	 * Maps each relation between an intervinent and a collaborador. The intervinent side is
	 * rebuilt from the identifying data carried in the relation, then passed, with a key, to a
	 * TTAUtil lookup over dadesSol.getLlistaIntervinents(). That list must already hold the
	 * intervinents mapped from this request.
	 */
	private static List<ServeiDadesIntervinentCollaboradorDomainModel> obtenirLlistaIntervinentCollaborador(LlistaRelacionsIntervinentCollaborador llistaIntervCollabXML , ServeiAfegirDadesSollicitudDomainModel dadesSol) {

		// Sense relacions, retornem una llista buida
		if (llistaIntervCollabXML == null) {
			return new ArrayList<>();
		}

		List<ServeiDadesIntervinentCollaboradorDomainModel> llistaIntervCollaboradors = new ArrayList<>();
		ServeiDadesIntervinentCollaboradorDomainModel dadesIntervCollaborador = null;
		ServeiDadesCollaboradorDomainModel dadesCollab = null;
		ServeiDadesIntervinentDomainModel dadesInterv = null;
		ServeiIntervinentFisicDomainModel intervFisic = null;
		ServeiIntervinentJuridicDomainModel intervJuridic = null;

		// The working variables are declared outside the loop but get new objects on each pass, so
		// nothing built for one relation is carried into the next.
		for (RelacioIntervinentCollaborador intervCollab : llistaIntervCollabXML.getRelacioIntervinentCollaboradorArray()) {

			dadesIntervCollaborador = new ServeiDadesIntervinentCollaboradorDomainModel();


			// A new intervinent model is created for each relation and given to the TTAUtil lookup
			// as its target. It stays separate from the entries of the mapped intervinent list.
			dadesInterv = new ServeiDadesIntervinentDomainModel();
			// Gestio relacio intervinent
			if (intervCollab.getIntervinentRelacio().isSetIntervinentFisicRelacio()) {
				// Tractament PERSONA FISICA
				intervFisic = new ServeiIntervinentFisicDomainModel();
				intervFisic.setCodiTipusIdentificacio(TTAUtil.tractaCadenaNull(intervCollab.getIntervinentRelacio().getIntervinentFisicRelacio().getCodiTipusIdentificador()));
				intervFisic.setDescTipusIdentificacio(intervCollab.getIntervinentRelacio().getIntervinentFisicRelacio().getDescTipusIdentificador());
				intervFisic.setNumIdentificacio(TTAUtil.tractaCadenaNull(intervCollab.getIntervinentRelacio().getIntervinentFisicRelacio().getNumeroIdentificatiu()));
				// The free-text name is trimmed before it can be used as a lookup key, so a value
				// such as '  A B ' becomes 'A B'.
				intervFisic.setNomComplert(TTAUtil.tractaCadenaNull(intervCollab.getIntervinentRelacio().getIntervinentFisicRelacio().getNomIntervinentFis()).trim());

				// Recuperem amb el identificador
				if (!StringUtils.isEmpty(intervFisic.getNumIdentificacio())) {
					TTAUtil.obtenirImplicacioFisIntervRelXid(dadesSol.getLlistaIntervinents(), intervFisic.getNumIdentificacio(), dadesInterv);
				} else if (!StringUtils.isEmpty(intervFisic.getNomComplert())) {
					TTAUtil.obtenirImplicacioFisIntervRelXNom(dadesSol.getLlistaIntervinents(), intervFisic.getNomComplert(), dadesInterv);
				}

				dadesInterv.setIntervFisic(intervFisic);

			} else {
				// Tractament PERSONA JURIDICA
				intervJuridic = new ServeiIntervinentJuridicDomainModel();
				intervJuridic.setCodiTipusIdentificador(TTAUtil.tractaCadenaNull(intervCollab.getIntervinentRelacio().getIntervinentJuridicRelacio().getCodiTipusIdentificador()));
				intervJuridic.setDescTipusIdentificador(intervCollab.getIntervinentRelacio().getIntervinentJuridicRelacio().getDescTipusIdentificador());
				intervJuridic.setNif(TTAUtil.tractaCadenaNull(intervCollab.getIntervinentRelacio().getIntervinentJuridicRelacio().getNumeroIdentificatiu()));
				intervJuridic.setNomEntitat(TTAUtil.tractaCadenaNull(intervCollab.getIntervinentRelacio().getIntervinentJuridicRelacio().getNomIntervinentJur()));

				// Recuperem amb el identificador
				if (!StringUtils.isEmpty(intervJuridic.getNif())) {
					TTAUtil.obtenirImplicacioJurIntervRelXid(dadesSol.getLlistaIntervinents(), intervJuridic.getNif(), dadesInterv);
				} else if (!StringUtils.isEmpty(intervJuridic.getNomEntitat())) {
					TTAUtil.obtenirImplicacioJurIntervRelXNom(dadesSol.getLlistaIntervinents(), intervJuridic.getNomEntitat(), dadesInterv);
				}

				dadesInterv.setIntervJuridic(intervJuridic);

			}
			// The intervinent side is attached even when no lookup ran, so every relation in the
			// list has both sides set.
			dadesIntervCollaborador.setIntervinentRelacio(dadesInterv);

			// Gestio relacio collaborador
			dadesCollab = new ServeiDadesCollaboradorDomainModel();
			// The collaborator side of a relation only carries colegi and identifier data. There
			// is no name or address here. Without a collaborator element it stays empty, and the
			// validation rejects the relation.
			if (intervCollab.getCollaboradorRelacio() != null) {
				dadesCollab.setCodiCollegi(intervCollab.getCollaboradorRelacio().getCodiCollegi());
				dadesCollab.setDescCollegi(intervCollab.getCollaboradorRelacio().getDescCollegi());
				dadesCollab.setNumeroCollegiat(TTAUtil.tractaCadenaNull(intervCollab.getCollaboradorRelacio().getNumeroCollegiat()));
				dadesCollab.setNumIdentificador(TTAUtil.tractaCadenaNull(intervCollab.getCollaboradorRelacio().getNumIdentificador()));
				dadesCollab.setTipusIdentificador(TTAUtil.tractaCadenaNull(intervCollab.getCollaboradorRelacio().getTipusIdentificador()));
			}

			dadesIntervCollaborador.setCollaboradorRelacio(dadesCollab);

			llistaIntervCollaboradors.add(dadesIntervCollaborador);
		}

		return llistaIntervCollaboradors;
	}

	/**
	 * Copies each annex file description in document order; a null list element gives an empty
	 * list.
	 */
	private static List<ServeiFitxersAnnexosDomainModel> obtenirLlistaFitxersAnnexos(LlistaFitxersAnnexos llistafitxersXML) {

		List<ServeiFitxersAnnexosDomainModel> llistaFitxersAnnexos = new ArrayList<>();

		if (llistafitxersXML != null) {

			ServeiFitxersAnnexosDomainModel fitxerAnnex = null;
			for (FitxerAnnex fitAnnex : llistafitxersXML.getFitxerAnnexArray()) {

				fitxerAnnex = new ServeiFitxersAnnexosDomainModel();
				fitxerAnnex.setCodiTipusDocument(fitAnnex.getCodiTipusDocument());
				// The file id is uppercased directly, without TTAUtil.tractaCadenaNull, so every
				// FitxerAnnex must carry an id. An id sent as abc1 is stored as ABC1.
				fitxerAnnex.setIdFitxer(fitAnnex.getIdFitxerAnnex().toUpperCase());
				fitxerAnnex.setNomFitxer(fitAnnex.getNomFitxer());
				fitxerAnnex.setPathFitxer(fitAnnex.getPathFitxer());
				// The XML document identifier is what the model keeps as its UUID.
				fitxerAnnex.setUUID(fitAnnex.getIdentificadorDoc());

				llistaFitxersAnnexos.add(fitxerAnnex);
			}

		}

		return llistaFitxersAnnexos;
	}

	/**
	 * Builds the error reply for a failed add-data call. It creates an empty return document with
	 * one DadesError block holding the validation code, description and message, the per-section
	 * states and the validation messages.
	 */
	public static TtaAfegirDadesSollicitudDocRetorn obtenirXmlbeansErrorAfegirDadesSollicitud(ServeiAfegirDadesSollicitudRetornDomainModel resDTO) {

		// Objecte buit
		TtaAfegirDadesSollicitudDocRetorn retorn = TtaAfegirDadesSollicitudDocRetorn.Factory.newInstance();
		DadesError dadesError = retorn.addNewDadesError();

		// The numeric return code is written as its decimal text, so 3 becomes "3".
		dadesError.setCodiRetorn(Integer.toString(resDTO.getValidacioRetorn().getCodiRetorn()));
		dadesError.setDescError(resDTO.getValidacioRetorn().getDescRetorn());
		dadesError.setMsgError(resDTO.getValidacioRetorn().getMsgRetorn());

		// Each of the four section states is written only when the domain result has one. A null
		// state leaves that element out of the XML instead of writing an empty value.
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

		// A null message list skips this block. The list element is added only when there is at
		// least one message. With zero messages the loop body never runs, so the still-null llista
		// is never dereferenced.
		if (null != resDTO.getValidacioRetorn().getLlistatErrorsValidacio()) {
			LlistatErrorsValidacio llista = null;
			if (resDTO.getValidacioRetorn().getLlistatErrorsValidacio().size() > 0) {
				llista = dadesError.addNewLlistatErrorsValidacio();
			}
			for (int i = 0; i<resDTO.getValidacioRetorn().getLlistatErrorsValidacio().size(); i++) {
				// Messages are inserted at their own index, keeping the order of the domain list.
				llista.insertMsgError(i, resDTO.getValidacioRetorn().getLlistatErrorsValidacio().get(i));
			}
		}

		return retorn;
	}

	/**
	 * Overload for the result of the check that the request exists. It writes the same DadesError
	 * block, but this result type carries no section states, so only the code, the two texts and
	 * the messages are written.
	 */
	public static TtaAfegirDadesSollicitudDocRetornDocument.TtaAfegirDadesSollicitudDocRetorn obtenirXmlbeansErrorAfegirDadesSollicitud(ValidaExisteixSollicitudRetornDomainModel resDTO) {

		// Objecte buit
		TtaAfegirDadesSollicitudDocRetorn retorn = TtaAfegirDadesSollicitudDocRetorn.Factory.newInstance();
		DadesError dadesError = retorn.addNewDadesError();

		dadesError.setCodiRetorn(Integer.toString(resDTO.getValidacioRetorn().getCodiRetorn()));
		dadesError.setDescError(resDTO.getValidacioRetorn().getDescRetorn());
		dadesError.setMsgError(resDTO.getValidacioRetorn().getMsgRetorn());

		// Message handling matches the other overload: the list element is added only for a
		// non-empty list, and messages keep their domain order.
		if (null != resDTO.getValidacioRetorn().getLlistatErrorsValidacio()) {
			LlistatErrorsValidacio llista = null;
			if (resDTO.getValidacioRetorn().getLlistatErrorsValidacio().size() > 0) {
				llista = dadesError.addNewLlistatErrorsValidacio();
			}
			for (int i = 0; i<resDTO.getValidacioRetorn().getLlistatErrorsValidacio().size(); i++) {
				llista.insertMsgError(i, resDTO.getValidacioRetorn().getLlistatErrorsValidacio().get(i));
			}
		}

		return retorn;
	}
	
	/**
	 * Builds the success reply: a DadesSollicitud block, with no DadesError, holding the return
	 * code as text and the remote request number from the domain result.
	 */
	public static TtaAfegirDadesSollicitudDocRetornDocument.TtaAfegirDadesSollicitudDocRetorn obtenirXmlbeansAfegirDadesSollicitud(ServeiAfegirDadesSollicitudRetornDomainModel retornDTO) {
		TtaAfegirDadesSollicitudDocRetorn retorn = TtaAfegirDadesSollicitudDocRetorn.Factory.newInstance();
		DadesSollicitud dadesSol = retorn.addNewDadesSollicitud();
		dadesSol.setCodiRetorn(String.valueOf(retornDTO.getValidacioRetorn().getCodiRetorn()));
		dadesSol.setNumSollicitudRemota(retornDTO.getNumSollicitudRemota());

		return retorn;
	}



	
}
