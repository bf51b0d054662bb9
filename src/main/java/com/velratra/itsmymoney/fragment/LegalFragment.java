/*
 * Shows the legal notice and contact links: it fills the disclaimer text, makes part of the
 * contact block a tappable link, and maps each image button to an outside destination. Every
 * destination is opened through an ACTION_VIEW intent. The social buttons first try their native
 * app and drop back to a web address in the browser when that fails.
 */
package com.velratra.itsmymoney.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvania.navigation.NavigatingFragment;
import com.velratra.itsmymoney.R;
import com.velratra.itsmymoney.model.CalculationResult;
import com.velratra.itsmymoney.util.TypefaceManager;

public class LegalFragment extends NavigatingFragment {
	
	CalculationResult mResult;
	
	public static LegalFragment newInstance() {
		LegalFragment fragment = new LegalFragment();
		fragment.setTitle("Información Legal");
		return fragment;
	}
	
	public LegalFragment() {}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Each tappable view forwards to its own handler, and the logo image and the contact link
		// both lead to onMyMoneyPressed, so they open the same address.
		View v = inflater.inflate(R.layout.fragment_legal, container, false);
		
		TextView header = (TextView)v.findViewById(R.id.legal_title_label);
		TypefaceManager.addRegularTypeface(header);
		
		ImageButton button = (ImageButton)v.findViewById(R.id.legal_uptoseven_button);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onUptosevenPressed();
			}
		});

		ImageButton facebookButton = (ImageButton)v.findViewById(R.id.legal_facebook_button);
		facebookButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onFacebookPressed();
			}
		});
		
		ImageButton twitterButton = (ImageButton)v.findViewById(R.id.legal_twitter_button);
		twitterButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onTwitterPressed();
			}
		});
		
		ImageView myMoneyImageView = (ImageView)v.findViewById(R.id.legal_mymoney_image_view);
		myMoneyImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onMyMoneyPressed();
			}
		});
		
		TextView textView = (TextView)v.findViewById(R.id.legal_text_view);
		TypefaceManager.addRegularTypeface(textView);
		textView.setText(
		"ESTA APLICACION HA SIDO DISEÑADA PARA AYUDARLE A ENTENDER LOS "
		+"PRINCIPIOS QUE DEBEN GUIAR UNA ADECUADA PLANIFICACION FINANCIERA Y "
		+"LOS CALCULOS QUE REALIZA ESTÁN COMPROBADOS PARA CASOS TIPICOS "
		+"ESTADÍSITICAMENTE PROBABLES PERO NO SUPONEN EN NINGUN CASO UN "
		+"ASESORAMIENTO PERSONALIZADO PARA USTED. SI USTED TOMA DECISIONES "
		+"FINANCIERAS BASADAS EN LOS RESULTADOS OFRECIDOS POR ESTA APLICACIÓN LO "
		+"HACE BAJO SU PROPIA RESPONSABIILIDAD Y EJEMPLO (EMPRESA EJEMPLO "
		+"S.A.) NO ASUME NINGUNA RESPONSABILIDAD AL RESPECTO. TENGA "
		+"EN CUENTA QUE LAS PROYECCIONES QUE SE MUESTRAN ESTAN BASADAS EN LA "
		+"PROBABILIDAD DE QUE LA ECONOMÍA SE COMPORTE EN EL FUTURO EN PLAZOS LARGOS "
		+"DE MODO SIMILAR A COMO HA VENIDO HACIENDOLO DURANTE LOS ULTIMOS 200 AÑOS "
		+"PERO NADIE PUEDE GARANTIZARLE MÁS ALLÁ DE UNA CERTEZA RAZONABLE QUE ESE "
		+"COMPORTAMIENTO SE REPITA EN EL FUTURO.");
		
		TextView myMoneyTextView = (TextView)v.findViewById(R.id.legal_mymoney_text_view);
		TypefaceManager.addRegularTypeface(myMoneyTextView);
		 
		
		// The contact block is two parts so the link range can be worked out from the first part's
		// length.
		String text1 = "EJEMPLO\n"
				+"Calle Ejemplo 1, 1ºA\n"
				+"00000 Ciudad\n\n";
		String text2 = "www.ejemplo.example";
		
		// The span runs from the end of text1 to the end of text2. With a three-line text1 of 42
		// characters and a 19-character address, the span covers characters 42 to 61, so only the
		// address is coloured and clickable.
		Integer start = text1.length();
		Integer end = start + text2.length();
		
		SpannableString string = new SpannableString(text1 + text2);
		string.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.PRIMARY_COLOR)), start, end, 0);
		// A ClickableSpan only gets taps once the TextView uses LinkMovementMethod, which is why
		// it is set just below before the text.
		string.setSpan(new ClickableSpan() {
			public void onClick(View widget) {
				onMyMoneyPressed();
			}
		}, start, end, 0);
		
		myMoneyTextView.setMovementMethod(LinkMovementMethod.getInstance());
		myMoneyTextView.setText(string);
		
		return v;
	}
	
	
	protected void onUptosevenPressed() {
		String url = "http://www.estudio.example";
		openUrl(url);
	}
	
	protected void onMyMoneyPressed() {
		String url = "http://www.ejemplo.example";
		openUrl(url);
	}
	
	/**
	 * Tries the Twitter app's own URI scheme first. If no installed app handles it, startActivity
	 * throws, and the catch opens the same profile on the web instead.
	 */
	protected void onTwitterPressed() {
		String id = "ejemplo_usuario";
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name="+id));
			startActivity(intent); 
		}catch(Exception e) {
			String url = "http://www.twitter.com/"+id;
			openUrl(url);
		}
	}
	
	/**
	 * getPackageInfo throws when the Facebook app package is not installed, which skips the app
	 * URI and sends the user to the web profile. Any exception from startActivity takes the same
	 * path.
	 */
	private void onFacebookPressed() {
		String id = "100000000000000";
		Intent intent;
		try {
		    getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
		    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/"+id));
		    startActivity(intent);  
		} catch (Exception e) {
		    String url = "https://www.facebook.com/"+id;
		    openUrl(url);
		}
	}
	
	
	/**
	 * Has no catch of its own, so it needs an app that can view http links; without one
	 * startActivity throws to the caller.
	 */
	private void openUrl(String url) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(browserIntent);
	}
	
}
