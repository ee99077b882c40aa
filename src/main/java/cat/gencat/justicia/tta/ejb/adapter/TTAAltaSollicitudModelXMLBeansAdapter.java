/*
 * Converts an incoming XMLBeans alta‑sollicitud request into a ServeiAltaSollicitudDomainModel,
 * and converts the domain return model back into the XMLBeans response. obtenirDadesSollicitud
 * copies the scalar blocks first. It then builds the intervinent, collaborator, relation and annex
 * lists through private helpers and reads the registry block last. The relation helpers resolve
 * each relation against the intervinent list already stored on the model being built, so the
 * intervinents must be set before the relations. All methods are static and keep nothing between
 * calls; each call builds and returns new objects. convertirRespostaSollicitud2Entity chooses an
 * error block or a success block from the numeric return code.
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
import cat.gencat.justicia.tta.model.sollicitud.ServeiAltaSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ServeiAltaSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ValidacioRetornDomainModel;
import cat.gencat.justicia.tta.util.TTAUtil;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaaltaSollicitudRetornDocument;
import cat.gencat.justicia.utils.logger.JusticiaLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The Class TTAAltaSollicitudModelXMLBeansAdapter.
 *
 * Classe encarregada de passar del XML entrant que ens arriba al objecte de
 * domini.
 */
public class TTAAltaSollicitudModelXMLBeansAdapter {

	/**
	 * XMLBEANS -> DOMINI
	 * 
	 * Mètode encarregat de processar l'objecte XMLBeans que ens arriba
	 * en el format XML a un obejecte del domini {@link ServeiAltaSollicitudDomainModel}.
	 *
	 * @param sollicitudXML the sollicitud XML
	 * @param codiClient the codi de l'aplicació client
	 * @return ServeiAltaSollicitudDomainModel
	 */
	public static ServeiAltaSollicitudDomainModel obtenirDadesSollicitud(
			TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud sollicitudXML, String codiClient)  {

		// A new model is built on every call and the caller owns it. Later steps both fill it and
		// read it back: the relation step reads the intervinent list from it.
		ServeiAltaSollicitudDomainModel sol = new ServeiAltaSollicitudDomainModel();
		
		// The client code is the caller's argument, not a value from the XML, so it does not
		// depend on the request content.
		sol.setCodiClient(codiClient);

		/* Dades Solicitud */
		TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.DadesSollicitud dadesSollicitud = sollicitudXML
				.getDadesSollicitud();
		// DadesSollicitud is dereferenced with no null check, so the request must carry it. The
		// same holds below for ClassificacioSollicitud, for DadesSollicitant with its
		// Identificacio and CollegiatSollicitant, and for DadesQuanties and DadesRegistre.
		sol.setCodiTipusSollicitud(dadesSollicitud.getCodiTipusSollicitud());
		sol.setDescTipusSollicitud(dadesSollicitud.getDescTipusSollicitud());
		sol.setCodiIdioma(dadesSollicitud.getCodiIdiomaSollicitud());
		sol.setDescIdioma(dadesSollicitud.getDescIdiomaSollicitud());

		// Classification codes and descriptions are copied in pairs exactly as received. They do
		// not go through the tractaCadenaNull pass used for the intervinent fields further down.
		TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.DadesSollicitud.ClassificacioSollicitud classificacioSollicitud = dadesSollicitud
				.getClassificacioSollicitud();
		sol.setCodiJurisdiccio(classificacioSollicitud.getCodiJurisdiccio());
		sol.setDescJurisdiccio(classificacioSollicitud.getDescJurisdiccio());
		sol.setCodiEspecialitzacio(classificacioSollicitud
				.getCodiEspecialitzacio());
		sol.setDescEspecialitzacio(classificacioSollicitud
				.getDescEspecialitzacio());
		sol.setCodiProcediment(classificacioSollicitud.getCodiProcediment());
		sol.setDescProcediment(classificacioSollicitud.getDescProcediment());
		sol.setCodiAssumpte(classificacioSollicitud.getCodiAssumpte());
		sol.setDescAssumpte(classificacioSollicitud.getDescAssumpte());
		// Pretensio comes from DadesSollicitud itself, not from the classification block it
		// follows.
		sol.setPretensio(dadesSollicitud.getPretensio());

		/* Sollicitant */
		SollicitantDomainModel sollicitant = new SollicitantDomainModel();
		TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.DadesSollicitant dadesSollicitant = sollicitudXML
				.getDadesSollicitant();
		// Identificacio and CollegiatSollicitant are fetched again for each field, so both must be
		// present or the first access fails.
		sollicitant.setCodiTipusIdent(dadesSollicitant.getIdentificacio()
				.getCodiTipusIdentificador());
		sollicitant.setDescTipusIdent(dadesSollicitant.getIdentificacio()
				.getDescTipusIdentificador());
		sollicitant.setNumeroIdentificatiu(dadesSollicitant.getIdentificacio()
				.getNumeroIdentificatiu());
		sollicitant.setIdCollegi(dadesSollicitant.getCollegiatSollicitant()
				.getCodiCollegi());
		sollicitant.setDescCollegi(dadesSollicitant.getCollegiatSollicitant()
				.getDescCollegi());
		sollicitant.setNumCollegiat(dadesSollicitant.getCollegiatSollicitant()
				.getNumeroCollegiat());

		// The communications block is optional. When it is absent, the channel, email and mobile
		// are never set and keep whatever SollicitantDomainModel holds by default.
		if (dadesSollicitant.getComunicacionsSollicitant() != null) {
			sollicitant.setCodiCanal(dadesSollicitant
					.getComunicacionsSollicitant().getCanalComunicacio());
			sollicitant.setAdrecaElectronica(dadesSollicitant
					.getComunicacionsSollicitant().getAdrecaElectronica());
			sollicitant.setTelefonMobil(dadesSollicitant
					.getComunicacionsSollicitant().getMobil());
		}

		// The sollicitant is attached only after every field it can receive has been filled.
		sol.setSollicitant(sollicitant);

		/* Quantia */
		TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.DadesQuanties dadesQuanties = sollicitudXML
				.getDadesQuanties();
		// The amounts are copied through without conversion, range check or rounding, so any
		// validation of them happens elsewhere.
		sol.setCodiTipusQuantia(dadesQuanties.getCodiTipusQuantia());
		sol.setDescTipusQuantia(dadesQuanties.getDescTipusQuantia());
		sol.setQuantiaPrincipal(dadesQuanties.getQuantiaPrincipal());
		sol.setCostes(dadesQuanties.getCostes());
		sol.setInteressos(dadesQuanties.getInteressos());

		/* DadesProcedencia */
		if (sollicitudXML.getDadesProcedencia() != null) {

			// Either origin block sets procedenciaInformat to true. For example, if only
			// DadesProcOrigen is sent, codiOrganVido and indVido stay unset but the flag is still
			// true. If neither block is sent, the flag is not touched.
			sol.setCodiOrganVido(sollicitudXML.getDadesProcedencia()
					.getCodiOrgan());
			sol.setIndVido(sollicitudXML.getDadesProcedencia().getIndicador());
			sol.setProcedenciaInformat(true);
		}

		/* DadesProcOrigen */
		TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.DadesProcOrigen dadesProcOrigen = sollicitudXML
				.getDadesProcOrigen();
		// DadesProcOrigen is optional. Its five procedure fields are copied only when the element
		// exists.
		if (dadesProcOrigen != null) {

			sol.setCodiOrganProcediment(dadesProcOrigen
					.getCodiOrganProcedencia());
			sol.setCodiProcedimentOrigen(dadesProcOrigen.getCodiProcediment());
			sol.setAnyProcediment(dadesProcOrigen.getAnyProcediment());
			sol.setNumProcediment(dadesProcOrigen.getNumProcediment());
			sol.setNigProcediment(dadesProcOrigen.getNigProcediment());
			sol.setProcedenciaInformat(true);
		}

		/* Intervinents */
		sol.setLlistaIntervinents(obtenirLlistaIntervinents(sollicitudXML
				.getLlistaIntervinents()));

		/* Colaboradors */
		sol.setLlistaCollaboradors(obtenirLlistaCollaboradors(sollicitudXML
				.getLlistaCollaboradors()));

		/* Interviniteix Colaborador Relacio */
		sol.setLlistaIntervCollaboradors(obtenirLlistaIntervinentCollaborador(
				sollicitudXML.getLlistaRelacionsIntervinentCollaborador(), sol));

		/* Fitxers annexos */
		sol.setLlistaFitxersAnnexos(obtenirLlistaFitxersAnnexos(sollicitudXML
				.getLlistaFitxersAnnexos()));

		/* DadesRegistre */
		TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.DadesRegistre dadesRegistre = sollicitudXML
				.getDadesRegistre();
		// The registry block is read after every list has been built. A missing DadesRegistre
		// therefore fails only once all the earlier mapping work is done.
		sol.setCodiPartitJudicial(dadesRegistre.getCodiPartitJudicial());
		sol.setDescPartitJudicial(dadesRegistre.getDescPartitJudicial());
		sol.setCodiUnitatRegistre(dadesRegistre.getCodiUnitatRegistre());
		sol.setDescUnitatRegistre(dadesRegistre.getDescUnitatRegistre());

		// In the returned model, the intervinent, collaborator and relation lists are never null
		// but may be empty. The annex list is null when the request has no annex element.
		return sol;
	}

	/**
	 * Obtenir llista intervinents.
	 *
	 * @param llistaInterXML static XMLBEans LlistaIntervinents de la peticio de l'alta de la sol·licitud
	 *
	 * @return List<ServeiDadesIntervinentDomainModel>
	 */
	private static List<ServeiDadesIntervinentDomainModel> obtenirLlistaIntervinents(
			TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaIntervinents llistaInterXML) {
		// The list is created before the null check, so an absent LlistaIntervinents yields an
		// empty list rather than null.
		List<ServeiDadesIntervinentDomainModel> llistaIntervinents = new ArrayList<ServeiDadesIntervinentDomainModel>();
		if (llistaInterXML != null) {
			for (TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaIntervinents.Intervinent inter : llistaInterXML
					.getIntervinentArray()) {
				// Intervinents are appended in XML array order, so index i in the list is the i‑th
				// Intervinent element.
				llistaIntervinents.add(nouDadesIntervinent(inter));
			}
		}
		return llistaIntervinents;
	}

	/**
	 * Nou dades intervinent.
	 *
	 * @param inter static XMLBeans DadesIntervinent de la peticio d'alta de la sol·licitud
	 *
	 * @return ServeiDadesIntervinentDomainModel
	 */
	private static ServeiDadesIntervinentDomainModel nouDadesIntervinent(
			TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaIntervinents.Intervinent inter) {
		ServeiDadesIntervinentDomainModel dadesIntervinent = new ServeiDadesIntervinentDomainModel();
		TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaIntervinents.Intervinent.DadesIntervinent dadesInter = inter
				.getDadesIntervinent();
		// Implication code and description are copied raw. The notification language code goes
		// through tractaCadenaNull, while its description does not.
		dadesIntervinent.setCodiTipusImplicacio(dadesInter.getCodiImplicacio());
		dadesIntervinent.setDescTipusImplicacio(dadesInter
				.getDescImplicacio());
		dadesIntervinent.setCodiIdiomaNotificacio(TTAUtil
				.tractaCadenaNull(dadesInter.getCodiIdiomaNotificacio()));
		dadesIntervinent.setDescIdiomaNotificacio(dadesInter
				.getDescIdiomaNotificacio());

		// Es fisic o Juridic
		// Dades Intervinent
		// Intervinent Fisic
		if (dadesInter.isSetIntervinentFisic()) {
			// isSetIntervinentFisic alone chooses the branch. An element without IntervinentFisic
			// is taken as juridic, and its IntervinentJuridic is passed on unchecked. If both are
			// sent, only the physical one is mapped.
			dadesIntervinent.setIntervFisic(nouServIntervFisic(dadesInter
					.getIntervinentFisic()));

		} else { // Intervinent juridic
			// Only one of intervFisic and intervJuridic is set on a given intervinent; the other
			// keeps the model's default.
			dadesIntervinent.setIntervJuridic(nouServIntervJuridic(dadesInter
					.getIntervinentJuridic()));
		}

		// LLista intervinents adreces
		List<ServeiAdrecaDomainModel> llistaIntervinentsAdreces = new ArrayList<ServeiAdrecaDomainModel>();
		// The address list is optional. When it is absent, the intervinent gets an empty list, not
		// null.
		if (inter.getLlistaAdrecaIntervinent() != null) {
			for (TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaIntervinents.Intervinent.LlistaAdrecaIntervinent.AdrecaIntervinent adrecaInter : inter.getLlistaAdrecaIntervinent().getAdrecaIntervinentArray()) {
								
				// Java picks the overload by the static parameter type, so this call reaches the
				// intervinent‑address version of nouServeiAdreca, not the collaborator one.
				llistaIntervinentsAdreces
						.add(nouServeiAdreca(adrecaInter));

			}
		}

		// The list is set even when empty, so consumers can iterate it without a null check.
		dadesIntervinent.setLlistaIntervinentsAdreces(llistaIntervinentsAdreces);

		return dadesIntervinent;
	}

	/**
	 * Nou servei intervinent fisic.
	 *
	 * @param interv static XMLBeans IntervinentFisic de la peticio d'alta de la sol·licitud
	 *
	 * @return ServeiIntervinentFisicDomainModel
	 */
	private static ServeiIntervinentFisicDomainModel nouServIntervFisic(
			TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentFisic interv) {
		// Fills only the fields that come from the three XML sub-blocks: identity document,
		// personal data and optional birth data.
		ServeiIntervinentFisicDomainModel intervFisic = new ServeiIntervinentFisicDomainModel();

		// DocumentIdentificatiuFisic
		TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentFisic.DocumentIdentificatiuFisic docIdent = interv
				.getDocumentIdentificatiuFisic();
		// DocumentIdentificatiuFisic is dereferenced without a guard, so a physical intervinent
		// must carry it.
		intervFisic.setCodiNacionalitat(TTAUtil.tractaCadenaNull(docIdent
				.getCodiNacionalitat()));
		intervFisic.setDescNacionalitat(docIdent.getDescNacionalitat());
		intervFisic.setCodiTipusIdentificacio(TTAUtil.tractaCadenaNull(docIdent
				.getCodiTipusIdentificador()));
		intervFisic.setDescTipusIdentificacio(docIdent
				.getDescTipusIdentificador());
		// The identification number is stored in upper case, for example "ab12" becomes "AB12".
		// The no-argument toUpperCase uses the default locale.
		intervFisic.setNumIdentificacio(TTAUtil.tractaCadenaNull(
				docIdent.getNumeroIdentificatiu()).toUpperCase());

		// Dades PersonaFisica
		TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentFisic.DadesPersonaFisic dadesPersona = interv
				.getDadesPersonaFisic();
		// DadesPersonaFisic is likewise required; each name part goes through tractaCadenaNull.
		intervFisic.setCodiSexePersona(TTAUtil.tractaCadenaNull(dadesPersona
				.getCodiSexe()));
		intervFisic.setDescSexePersona(dadesPersona.getDescSexe());
		intervFisic.setNom(TTAUtil.tractaCadenaNull(dadesPersona.getNom()));
		intervFisic.setPrimerCognom(TTAUtil.tractaCadenaNull(dadesPersona
				.getPrimerCognom()));
		intervFisic.setSegonCognom(TTAUtil.tractaCadenaNull(dadesPersona
				.getSegonCognom()));
		intervFisic.setAmpliacioNom(TTAUtil.tractaCadenaNull(dadesPersona
				.getAmpliacioNom()));
		intervFisic.setNomPare(TTAUtil.tractaCadenaNull(dadesPersona
				.getNomPare()));
		intervFisic.setNomMare(TTAUtil.tractaCadenaNull(dadesPersona
				.getNomMare()));

		// Dades Naixement
		TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentFisic.DadesNaixementFisic dadesNaixement = interv
				.getDadesNaixementFisic();
		// The birth block is optional. When it is absent, the date and all the country, province,
		// municipality and town fields stay unset.
		if (dadesNaixement != null) {
			// The birth date is set only when present and is converted with getTime(); the place
			// fields are still copied when the date is missing.
			if (dadesNaixement.getNaixementData() != null) {
				intervFisic.setDataNaixement(dadesNaixement.getNaixementData()
						.getTime());
			}
			intervFisic.setCodiNaixementPais(TTAUtil
					.tractaCadenaNull(dadesNaixement.getCodiPaisNaixement()));
			intervFisic.setDescNaixementPais(dadesNaixement
					.getDescPaisNaixement());
			intervFisic.setCodiNaixementProvincia(TTAUtil
					.tractaCadenaNull(dadesNaixement.getCodiProvinciaNaixement()));
			intervFisic.setDescNaixementProvincia(dadesNaixement
					.getDescProvinciaNaixement());
			intervFisic.setCodiNaixementMunicipi(TTAUtil
					.tractaCadenaNull(dadesNaixement.getCodiMunicipiNaixement()));
			intervFisic.setDescNaixementMunicipi(dadesNaixement
					.getDescMunicipiNaixement());
			intervFisic.setCodiNaixementPoblacio(TTAUtil
					.tractaCadenaNull(dadesNaixement.getCodiPoblacioNaixement()));
			intervFisic.setDescNaixementPoblacio(dadesNaixement
					.getDescPoblacioNaixement());
			// The combined province/municipality/town text is copied separately from the
			// individual codes and is not derived from them.
			intervFisic.setProvMunPobNaixement(TTAUtil
					.tractaCadenaNull(dadesNaixement.getProvMunPoblNaixement()));
		}

		return intervFisic;
	}

	/**
	 * Nou servei intervinent juridic.
	 *
	 * @param intervinent static XMLBeans IntervinentJuridic de la peticio d'alta de la sol·licitud
	 *
	 * @return ServeiIntervinentJuridicDomainModel
	 */
	private static ServeiIntervinentJuridicDomainModel nouServIntervJuridic(
			TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentJuridic intervinent) {
		// Maps the identity document, entity name and optional representative of a legal-person
		// intervinent.
		ServeiIntervinentJuridicDomainModel intervJuridic = new ServeiIntervinentJuridicDomainModel();

		// DocumentIdentificatiuJuridic
		TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentJuridic.DocumentIdentificatiuJuridic docIdent = intervinent
				.getDocumentIdentificatiuJuridic();
		// The identity document is optional here, unlike the physical case. Without it, the
		// identifier type, foreign-CIF country and NIF stay unset.
		if (docIdent != null) {
			intervJuridic.setCodiTipusIdentificador(TTAUtil
					.tractaCadenaNull(docIdent.getCodiTipusIdentificador()));
			intervJuridic.setDescTipusIdentificador(docIdent
					.getDescTipusIdentificador());
			intervJuridic.setPaisCIFEstranger(TTAUtil
					.tractaCadenaNull(docIdent.getPaisCIFEstranger()));
			intervJuridic.setNif(TTAUtil.tractaCadenaNull(docIdent
					.getNumeroIdentificatiu()));
		}

		// Dades PersonaJuridica
		intervJuridic.setNomEntitat(TTAUtil.tractaCadenaNull(intervinent
				.getDadesPersonaJuridic().getNomEntitat()));
		// DadesPersonaJuridic is fetched twice and has no guard, so it must be present for every
		// legal-person intervinent.
		intervJuridic.setAmpliacioNomEntitat(TTAUtil.tractaCadenaNull(intervinent
				.getDadesPersonaJuridic().getAmpliacioNomEntitat()));

		// Dades Representant
		TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentJuridic.DadesRepresentantJuridic dadesRepresent = intervinent
				.getDadesRepresentantJuridic();
		// The representative block is optional. Its six fields are filled only when it is sent,
		// with codes and names through tractaCadenaNull and the description raw.
		if (dadesRepresent != null) {
			intervJuridic.setCodiTipusIdentificadorRepresentant(TTAUtil
					.tractaCadenaNull(dadesRepresent
							.getCodiTipusIdentificadorRepresentant()));
			intervJuridic.setDescTipusIdentificadorRepresentant(dadesRepresent
					.getDescTipusIdentificadorRepresentant());
			intervJuridic.setNumeroIdentificatiuRepresentant(TTAUtil
					.tractaCadenaNull(dadesRepresent
							.getNumeroIdentificatiuRepresentant()));
			intervJuridic.setNomRepresentant(TTAUtil
					.tractaCadenaNull(dadesRepresent.getNomRepresentant()));
			intervJuridic.setPrimerCognomRepresentant(TTAUtil
					.tractaCadenaNull(dadesRepresent.getPrimerCognomRepresentant()));
			intervJuridic.setSegonCognomRepresentant(TTAUtil
					.tractaCadenaNull(dadesRepresent.getSegonCognomRepresentant()));
		}

		return intervJuridic;
	}

	/**
	 * Nou llista servieis intervinents adreces.
	 *
	 * @param adrecaInter static XMLBeans .AdrecaIntervinent de la peticio de l'alta de la sol·licitud
	 *
	 * @return ServeiAdrecaDomainModel
	 */
	private static ServeiAdrecaDomainModel nouServeiAdreca(
			TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaIntervinents.Intervinent.LlistaAdrecaIntervinent.AdrecaIntervinent adrecaInter) {
		// The field mapping is identical to the collaborator-address overload further down. When
		// an address field is added or changed, both must be edited so the two address kinds stay
		// alike.
		ServeiAdrecaDomainModel adrecaIntervinent = new ServeiAdrecaDomainModel();
		adrecaIntervinent.setCodiTipusVia(TTAUtil.tractaCadenaNull(adrecaInter
				.getCodiTipusVia()));
		adrecaIntervinent.setDescTipusVia(adrecaInter
				.getDescTipusVia());
		adrecaIntervinent.setNomVia(TTAUtil.tractaCadenaNull(adrecaInter
				.getNomVia()));
		adrecaIntervinent.setNumVia(TTAUtil.tractaCadenaNull(adrecaInter
				.getNumVia()));
		// Floor, codes, phone numbers, fax and email go through tractaCadenaNull. The descriptive
		// names of via type, country, province, municipality and town are copied raw.
		adrecaIntervinent
				.setPis(TTAUtil.tractaCadenaNull(adrecaInter.getPis()));
		adrecaIntervinent.setCodiPais(TTAUtil.tractaCadenaNull(adrecaInter
				.getCodiPais()));
		adrecaIntervinent.setDescPais(adrecaInter.getDescPais());
		adrecaIntervinent.setCodiProvincia(TTAUtil
				.tractaCadenaNull(adrecaInter.getCodiProvincia()));
		adrecaIntervinent.setDescProvincia(adrecaInter
				.getDescProvincia());
		adrecaIntervinent.setCodiMunicipi(TTAUtil
				.tractaCadenaNull(adrecaInter.getCodiMunicipi()));
		adrecaIntervinent.setDescMunicipi(adrecaInter
				.getDescMunicipi());
		adrecaIntervinent.setCodiPoblacio(TTAUtil
				.tractaCadenaNull(adrecaInter.getCodiPoblacio()));
		adrecaIntervinent.setDescPoblacio(adrecaInter
				.getDescPoblacio());
		adrecaIntervinent.setProvMunPob(TTAUtil
				.tractaCadenaNull(adrecaInter.getProvMunPobl()));
		adrecaIntervinent.setCodiPostal(TTAUtil
				.tractaCadenaNull(adrecaInter.getCodiPostal()));
		adrecaIntervinent.setTelefon(TTAUtil.tractaCadenaNull(adrecaInter
				.getTelefon()));
		adrecaIntervinent.setTelefonMobil(TTAUtil
				.tractaCadenaNull(adrecaInter.getTelefonMobil()));
		adrecaIntervinent
				.setFax(TTAUtil.tractaCadenaNull(adrecaInter.getFax()));
		adrecaIntervinent.setAdrecaElectronica(TTAUtil
				.tractaCadenaNull(adrecaInter.getAdrecaElectronica()));
		// Each call returns a new address object, so no instance is shared between intervinents.
		return adrecaIntervinent;
	}

	/**
	 * Obtenir llista collaboradors.
	 *
	 * @param llistaCollabXML
	 *            the llista collab XML
	 * @return List<ServeiDadesCollaboradorDomainModel>
	 */
	private static List<ServeiDadesCollaboradorDomainModel> obtenirLlistaCollaboradors(
			TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaCollaboradors llistaCollabXML) {
		// This follows the same pattern as the intervinent list: an empty list when the element is
		// absent, and XML order kept.
		List<ServeiDadesCollaboradorDomainModel> llistaCollabs = new ArrayList<ServeiDadesCollaboradorDomainModel>();
		if (llistaCollabXML != null) {
			for (TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaCollaboradors.Collaborador collab : llistaCollabXML
					.getCollaboradorArray()) {
				llistaCollabs.add(nouDadesColaborador(collab));
			}
		}
		return llistaCollabs;
	}

	/**
	 * Nou dades colaborador.
	 *
	 * @param collab static XMLBeans Collaborador de la peticio d'alta de la sol·licitud
	 *
	 * @return ServeiDadesCollaboradorDomainModel
	 */
	private static ServeiDadesCollaboradorDomainModel nouDadesColaborador(
			TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaCollaboradors.Collaborador collab) {
		// Maps one collaborator's data plus its own address list, independently of any
		// intervinent.
		ServeiDadesCollaboradorDomainModel dadesCollaborador = new ServeiDadesCollaboradorDomainModel();
		TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaCollaboradors.Collaborador.DadesCollaborador dadesCollab = collab
				.getDadesCollaborador();
		dadesCollaborador.setCodiTipusCollaborador(TTAUtil
				.tractaCadenaNull(dadesCollab.getCodiTipusCollaborador()));
		dadesCollaborador.setDescTipusCollaborador(dadesCollab
				.getDescTipusCollaborador());
		dadesCollaborador.setNumIdentificador(TTAUtil
				.tractaCadenaNull(dadesCollab.getNumIdentificador()));
		dadesCollaborador.setTipusIdentificador(TTAUtil
				.tractaCadenaNull(dadesCollab.getTipusIdentificador()));
		// College code and description are copied raw. Every other collaborator field here goes
		// through tractaCadenaNull.
		dadesCollaborador
				.setCodiCollegi(dadesCollab.getCodiCollegi());
		dadesCollaborador.setDescCollegi(dadesCollab
				.getDescCollegi());
		dadesCollaborador.setNumeroCollegiat(TTAUtil
				.tractaCadenaNull(dadesCollab.getNumeroCollegiat()));
		dadesCollaborador.setNom(TTAUtil.tractaCadenaNull(dadesCollab.getNom()));
		dadesCollaborador.setPrimerCognom(TTAUtil
				.tractaCadenaNull(dadesCollab.getPrimerCognom()));
		dadesCollaborador.setSegonCognom(TTAUtil
				.tractaCadenaNull(dadesCollab.getSegonCognom()));
		// ActuaOfici is kept as a string after tractaCadenaNull; no boolean conversion happens at
		// this point.
		dadesCollaborador.setActuaOfici(TTAUtil
				.tractaCadenaNull(dadesCollab.getActuaOfici()));

		// LLista de Colaboradores adreces
		List<ServeiAdrecaDomainModel> llistaCollaboradorsAdreces = new ArrayList<ServeiAdrecaDomainModel>();
		if (collab.getLlistaAdrecaCollaboradors() != null) {
			for (TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaCollaboradors.Collaborador.LlistaAdrecaCollaboradors.AdrecaCollaborador adrecaCollab : collab.getLlistaAdrecaCollaboradors().getAdrecaCollaboradorArray()) {

				// The static type of adrecaCollab selects the collaborator-address overload of
				// nouServeiAdreca.
				llistaCollaboradorsAdreces
						.add(nouServeiAdreca(adrecaCollab));
			}
		}

		dadesCollaborador.setLlistaCollaboradorsAdreces(llistaCollaboradorsAdreces);

		return dadesCollaborador;
	}

	/**
	 * Nou servei adreca.
	 *
	 * @param adrecaCollab static XMLBeans AdrecaCollaborador de la peticio d'alta de la sol·licitud
	 *
	 * @return ServeiAdrecaDomainModel
	 */
	private static ServeiAdrecaDomainModel nouServeiAdreca(
			TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaCollaboradors.Collaborador.LlistaAdrecaCollaboradors.AdrecaCollaborador adrecaCollab) {
		// XMLBeans generates a separate class per element path. That is why two same-named
		// overloads with the same body exist, one per address type.
		ServeiAdrecaDomainModel adrecaCollaborador = new ServeiAdrecaDomainModel();
		adrecaCollaborador.setCodiTipusVia(TTAUtil.tractaCadenaNull(adrecaCollab
				.getCodiTipusVia()));
		adrecaCollaborador.setDescTipusVia(adrecaCollab
				.getDescTipusVia());
		adrecaCollaborador.setNomVia(TTAUtil.tractaCadenaNull(adrecaCollab
				.getNomVia()));
		adrecaCollaborador.setNumVia(TTAUtil.tractaCadenaNull(adrecaCollab
				.getNumVia()));
		adrecaCollaborador
				.setPis(TTAUtil.tractaCadenaNull(adrecaCollab.getPis()));
		adrecaCollaborador.setCodiPais(TTAUtil.tractaCadenaNull(adrecaCollab
				.getCodiPais()));
		adrecaCollaborador.setDescPais(adrecaCollab.getDescPais());
		adrecaCollaborador.setCodiProvincia(TTAUtil
				.tractaCadenaNull(adrecaCollab.getCodiProvincia()));
		adrecaCollaborador.setDescProvincia(adrecaCollab
				.getDescProvincia());
		adrecaCollaborador.setCodiMunicipi(TTAUtil
				.tractaCadenaNull(adrecaCollab.getCodiMunicipi()));
		adrecaCollaborador.setDescMunicipi(adrecaCollab
				.getDescMunicipi());
		adrecaCollaborador.setCodiPoblacio(TTAUtil
				.tractaCadenaNull(adrecaCollab.getCodiPoblacio()));
		adrecaCollaborador.setDescPoblacio(adrecaCollab
				.getDescPoblacio());
		adrecaCollaborador.setProvMunPob(TTAUtil
				.tractaCadenaNull(adrecaCollab.getProvMunPobl()));
		adrecaCollaborador.setCodiPostal(TTAUtil
				.tractaCadenaNull(adrecaCollab.getCodiPostal()));
		adrecaCollaborador.setTelefon(TTAUtil.tractaCadenaNull(adrecaCollab
				.getTelefon()));
		adrecaCollaborador.setTelefonMobil(TTAUtil
				.tractaCadenaNull(adrecaCollab.getTelefonMobil()));
		adrecaCollaborador.setFax(TTAUtil.tractaCadenaNull(adrecaCollab
				.getFax()));
		adrecaCollaborador.setAdrecaElectronica(TTAUtil
				.tractaCadenaNull(adrecaCollab.getAdrecaElectronica()));

		// A new address object is returned per XML address, in array order.
		return adrecaCollaborador;
	}

	/**
	 * Obtenir llista intervinent collaborador.
	 *
	 * @param llistaIntervCollabXML the llista interv collab XML
	 * @param dadesSol the dades sol
	 * @return List<ServeiDadesIntervinentCollaboradorDomainModel>
	 */
	private static List<ServeiDadesIntervinentCollaboradorDomainModel> obtenirLlistaIntervinentCollaborador(
			TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaRelacionsIntervinentCollaborador llistaIntervCollabXML,
			ServeiAltaSollicitudDomainModel dadesSol) {
		// An empty list is returned when no relation element is sent, and relations keep their XML
		// order.
		List<ServeiDadesIntervinentCollaboradorDomainModel> llistaIntervCollabs = new ArrayList<ServeiDadesIntervinentCollaboradorDomainModel>();
		if (llistaIntervCollabXML != null) {
			for (TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador intervCollab : llistaIntervCollabXML
					.getRelacioIntervinentCollaboradorArray()) {

				// Every relation receives the whole request model so it can look up the
				// intervinent it refers to in the list built earlier.
				llistaIntervCollabs.add(nouDadesIntervColab(dadesSol, intervCollab));

			}
		}
		return llistaIntervCollabs;
	}

	/**
	 * Nou dades interv colab.
	 *
	 * @param dadesSol the dades sol del domini
	 * @param intervCollab the interv collab
	 * @return ServeiDadesIntervinentCollaboradorDomainModel
	 */
	private static ServeiDadesIntervinentCollaboradorDomainModel nouDadesIntervColab(
			ServeiAltaSollicitudDomainModel dadesSol,
			TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador intervCollab) {
		// One result object holds both sides of the relation: a reduced intervinent and a reduced
		// collaborator.
		ServeiDadesIntervinentCollaboradorDomainModel dadesIntervCollaborador = new ServeiDadesIntervinentCollaboradorDomainModel();

		// intervRelacio is dereferenced in the tests below without a null check, so every relation
		// must contain IntervinentRelacio.
		final TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador.IntervinentRelacio intervRelacio = intervCollab
				.getIntervinentRelacio();
		TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador.CollaboradorRelacio collabRelacio = intervCollab
				.getCollaboradorRelacio();
		// Nou DadesIntervinent
		final ServeiDadesIntervinentDomainModel dadesInterv = new ServeiDadesIntervinentDomainModel();
		// Intervinent Fisic
		if (intervRelacio.getIntervinentFisicRelacio() != null
				&& collabRelacio != null) {

			// The physical side is checked first, so a relation naming both a physical and a legal
			// person maps only the physical one. If collabRelacio is null, neither branch runs and
			// dadesInterv has neither side set.
			dadesInterv.setIntervFisic(nouIntervFisic(dadesSol, dadesInterv,
					intervCollab.getIntervinentRelacio()
							.getIntervinentFisicRelacio()));
		} else if (intervRelacio.getIntervinentJuridicRelacio() != null
				&& collabRelacio != null) { // Intervinent juridic
			// The legal-person side is tried only when the physical element is absent and a
			// collaborator element exists.
			dadesInterv.setIntervJuridic(nouIntervJuridic(dadesSol, dadesInterv,
					intervCollab.getIntervinentRelacio()
							.getIntervinentJuridicRelacio()));
		}

		// dadesInterv is stored even when neither branch filled it. It is also the same instance
		// the lookup helpers received.
		dadesIntervCollaborador.setIntervinentRelacio(dadesInterv);

		// Nou Collaborador Relacio. Without a collaborator element it stays empty, and the
		// validation rejects the relation.
		final ServeiDadesCollaboradorDomainModel dadesCollab = collabRelacio != null ? nouDadesColab(collabRelacio)
				: new ServeiDadesCollaboradorDomainModel();

		// The collaborator side is always non-null: either mapped from XML or a new empty model.
		dadesIntervCollaborador.setCollaboradorRelacio(dadesCollab);

		return dadesIntervCollaborador;
	}

	/**
	 * Nou interv fisic.
	 *
	 * @param dadesSol the dades sol
	 * @param dadesInterv the dades interv
	 * @param interv the interv
	 * @return ServeiIntervinentFisicDomainModel
	 */
	private static ServeiIntervinentFisicDomainModel nouIntervFisic(
			ServeiAltaSollicitudDomainModel dadesSol,
			ServeiDadesIntervinentDomainModel dadesInterv,
			TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador.IntervinentRelacio.IntervinentFisicRelacio interv) {

		// A new instance, separate from the full intervinent already in dadesSol's list. It holds
		// only the identity fields and full name sent in the relation element.
		final ServeiIntervinentFisicDomainModel intervFisic = new ServeiIntervinentFisicDomainModel();

		// DocumentIdentificatiuFisic
		intervFisic.setCodiTipusIdentificacio(TTAUtil.tractaCadenaNull(interv
				.getCodiTipusIdentificador()));
		intervFisic.setDescTipusIdentificacio(interv
				.getDescTipusIdentificador());
		intervFisic.setNumIdentificacio(TTAUtil.tractaCadenaNull(interv
				.getNumeroIdentificatiu()));

		// Dades PersonaFisica
		intervFisic.setNomComplert(TTAUtil.tractaCadenaNull(
				interv.getNomIntervinentFis()).trim());

		// relaciona amb psrsona fisica que hem enviat abans
		// No insertem res aqui, les dades del intervinent ja les tenim; es
		// busca per numero de identificacio i, si no n'hi ha, per nom complert
		if (StringUtils.isNotEmpty(intervFisic.getNumIdentificacio())) {
			// The helpers read dadesSol.getLlistaIntervinents(), which obtenirDadesSollicitud sets
			// before building relations. isNotEmpty is false only for null or "". A number of "  "
			// therefore still triggers the lookup by identifier, while a null number falls through
			// to the trimmed name.
			TTAUtil.obtenirImplicacioFisIntervRelXid(dadesSol.getLlistaIntervinents(),
					intervFisic.getNumIdentificacio(), dadesInterv);
		} else if (StringUtils.isNotEmpty(intervFisic.getNomComplert())) {
			// The name lookup uses the trimmed full name. A name made only of spaces becomes ""
			// after trimming, so no lookup runs at all.
			TTAUtil.obtenirImplicacioFisIntervRelXNom(dadesSol.getLlistaIntervinents(),
					intervFisic.getNomComplert(), dadesInterv);
		}
		// The returned object carries only the relation's own values. The lookup helpers were
		// given dadesInterv, not this object.
		return intervFisic;
	}

	/**
	 * Nou interv juridic.
	 *
	 * @param dadesSol the dades sol
	 * @param dadesInterv the dades interv
	 * @param intervinent the intervinent
	 * @return ServeiIntervinentJuridicDomainModel
	 */
	private static ServeiIntervinentJuridicDomainModel nouIntervJuridic(
			ServeiAltaSollicitudDomainModel dadesSol,
			ServeiDadesIntervinentDomainModel dadesInterv,
			TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador.IntervinentRelacio.IntervinentJuridicRelacio intervinent) {

		// This is the legal-person counterpart of nouIntervFisic. The NIF and entity name come
		// from the relation element, not from the full intervinent.
		ServeiIntervinentJuridicDomainModel intervJuridic = new ServeiIntervinentJuridicDomainModel();

		intervJuridic.setCodiTipusIdentificador(TTAUtil
				.tractaCadenaNull(intervinent.getCodiTipusIdentificador()));
		intervJuridic
				.setDescTipusIdentificador(intervinent
						.getDescTipusIdentificador());
		intervJuridic.setNif(TTAUtil.tractaCadenaNull(intervinent
				.getNumeroIdentificatiu()));
		intervJuridic.setNomEntitat(TTAUtil.tractaCadenaNull(intervinent
				.getNomIntervinentJur()));

		// relaciona amb psrsona juridica que hem enviat abans
		// No insertem res aqui, les dades del intervinent ja les tenim; es
		// busca per numero de identificacio i, si no n'hi ha, per nom de l'entitat
		if (StringUtils.isNotEmpty(intervJuridic.getNif())) {
			// The NIF is tried first and the entity name only when the NIF is null or "". Unlike
			// the physical full name, the entity name is not trimmed before the isNotEmpty test.
			TTAUtil.obtenirImplicacioJurIntervRelXid(dadesSol.getLlistaIntervinents(),
					intervJuridic.getNif(), dadesInterv);
		} else if (StringUtils.isNotEmpty(intervJuridic.getNomEntitat())) {
			TTAUtil.obtenirImplicacioJurIntervRelXNom(dadesSol.getLlistaIntervinents(),
					intervJuridic.getNomEntitat(), dadesInterv);
		}

		// The helpers receive dadesInterv, so the returned model holds only the four values read
		// above.
		return intervJuridic;
	}

	/**
	 * Nou dades colab.
	 *
	 * @param collabRelacio the collab relacio
	 * @return ServeiDadesCollaboradorDomainModel
	 */
	private static ServeiDadesCollaboradorDomainModel nouDadesColab(
			TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador.CollaboradorRelacio collabRelacio) {

		// Maps only the college and identifier fields present in the relation element. Name,
		// office flag and addresses are left unset.
		ServeiDadesCollaboradorDomainModel dadesCollab = new ServeiDadesCollaboradorDomainModel();
		dadesCollab
				.setCodiCollegi(collabRelacio.getCodiCollegi());
		dadesCollab.setDescCollegi(collabRelacio.getDescCollegi());
		dadesCollab.setNumeroCollegiat(TTAUtil.tractaCadenaNull(collabRelacio
				.getNumeroCollegiat()));
		dadesCollab.setNumIdentificador(TTAUtil.tractaCadenaNull(collabRelacio
				.getNumIdentificador()));
		dadesCollab.setTipusIdentificador(TTAUtil.tractaCadenaNull(collabRelacio
				.getTipusIdentificador()));

		return dadesCollab;
	}

	/**
	 * Obtenir llista fitxers annexos.
	 *
	 * @param llistafitxersXML the llistafitxers XML
	 * @return List<ServeiFitxersAnnexosDomainModel>
	 */
	private static List<ServeiFitxersAnnexosDomainModel> obtenirLlistaFitxersAnnexos(
			TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaFitxersAnnexos llistafitxersXML) {
		// Unlike the other list builders, this one returns null, not an empty list, when no annex
		// element is sent. Code reading getLlistaFitxersAnnexos must allow for null.
		if (llistafitxersXML != null) {
			List<ServeiFitxersAnnexosDomainModel> llistaAnnexos = new ArrayList<ServeiFitxersAnnexosDomainModel>();
			for (TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaFitxersAnnexos.FitxerAnnex fitAnnex : llistafitxersXML
					.getFitxerAnnexArray()) {
				// Annexes keep their XML order; each gets a new model.
				llistaAnnexos.add(nouFitxerAnnex(fitAnnex));
			}
			return llistaAnnexos;
		}
		return null;
	}

	/**
	 * Nou fitxer annex.
	 *
	 * @param fitAnnex the fit annex
	 * @return ServeiFitxersAnnexosDomainModel
	 */
	private static ServeiFitxersAnnexosDomainModel nouFitxerAnnex(
			TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud.LlistaFitxersAnnexos.FitxerAnnex fitAnnex) {
		ServeiFitxersAnnexosDomainModel fitxerAnnex = new ServeiFitxersAnnexosDomainModel();
		// Document type, file id and file name are copied as received, with no tractaCadenaNull
		// pass.
		fitxerAnnex.setCodiTipusDocument(fitAnnex.getCodiTipusDocument());
		fitxerAnnex.setIdFitxer(fitAnnex.getIdFitxerAnnex());
		fitxerAnnex.setNomFitxer(fitAnnex.getNomFitxer());

		return fitxerAnnex;
	}

	/**
	 * Convertir resposta sollicitud 2 entity.
	 *
	 * @param altaRetornDto the alta retorn
	 * @return TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn
	 */
	public static TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn convertirRespostaSollicitud2Entity(
			ServeiAltaSollicitudRetornDomainModel altaRetornDto) {

		// The response is created through the XMLBeans Factory up front. It is returned in every
		// case, even when no child element has been added.
		TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn xmlRetorn = TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn.Factory
				.newInstance();

		// The validation result decides which response block is built.
		ValidacioRetornDomainModel result = altaRetornDto.getValidacioRetorn();

		// With no validation result, the whole DTO is logged as an error through string
		// concatenation. The response then carries neither DadesError nor DadesSollicitud.
		if (result == null) {
			JusticiaLogger.error(TTAAltaSollicitudModelXMLBeansAdapter.class,
					"[ DTO -> XMLBEANS ] altaRetornDto= " + altaRetornDto);
		} else {
			// Return codes 0 and 1 count as success. Any other value, for example 2 or -1,
			// produces a DadesError block.
			if (result.getCodiRetorn() != 0
					&& result.getCodiRetorn() != 1) {// Error de validació

				TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn.DadesError dadesErr = xmlRetorn
						.addNewDadesError();
				// The numeric code is written as text, so code 2 becomes "2".
				dadesErr.setCodiRetorn(String.valueOf(result.getCodiRetorn()));
				dadesErr.setMsgError(result.getMsgRetorn());
				dadesErr.setDescError(result.getDescRetorn());
				// The validation-message list is optional. When it is null, no
				// LlistatErrorsValidacio element is added.
				if (result.getLlistatErrorsValidacio() != null) {
					TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn.DadesError.LlistatErrorsValidacio llistatErr = dadesErr
							.addNewLlistatErrorsValidacio();
					// Each message is inserted at its own index in ascending order, so the XML
					// keeps the list order.
					for (int i = 0; i < result.getLlistatErrorsValidacio()
							.size(); i++)
						llistatErr.insertMsgError(i,
								result.getLlistatErrorsValidacio()
										.get(i));
				}
			} else {

				// The success block carries the return code and the remote sollicitud number for
				// both code 0 and code 1.
				TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn.DadesSollicitud dadesSoll = xmlRetorn
						.addNewDadesSollicitud();
				dadesSoll.setCodiRetorn(String.valueOf(result.getCodiRetorn()));
				dadesSoll.setNumSollicitudRemota(altaRetornDto
						.getNumsollicitudRemota());

				// Only code 1 adds the annex block with id, document count and path. Code 0
				// returns the success block without it.
				if (result.getCodiRetorn() == 1) {
					// Annexos per desar i indexar en un altre servei
					TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn.DadesSollicitud.DadesDesarAnnexos dadesDesarAnnexos = dadesSoll
							.addNewDadesDesarAnnexos();
					dadesDesarAnnexos.setIdSollicitud(altaRetornDto
							.getIdSollicitud());
					// The annex count and path are copied from the return DTO as they are, without
					// reference to the request's annex list.
					dadesDesarAnnexos.setNumDocsAnnex(altaRetornDto.getNumDocAnnex());
					dadesDesarAnnexos.setPathAnnexos(altaRetornDto
							.getPathAnnexos());
				}

			}
			// The debug line is written for both the error and success branches, but not when the
			// validation result is null.
			JusticiaLogger.debug(TTAAltaSollicitudModelXMLBeansAdapter.class,
					"[ DTO -> XMLBEANS ] Retorn Alta= " + result.getCodiRetorn());
		}

		// The caller receives the inner TtaaltaSollicitudRetorn element, not a full
		// TtaaltaSollicitudRetornDocument.
		return xmlRetorn;
	}

}
