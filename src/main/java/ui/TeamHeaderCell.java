/*
 * Fills the header block for one team: its name, a form percentage, flag and logo images loaded by
 * Picasso, and a web icon. When the team has a website, the name area also opens that address on
 * click. Views are found once in the constructor and filled by bind.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import model.FormBadgeBinder;
import model.TeamInfo;

import ovh.sauzanaprod.predictionfootbis.R;
import util.FontManager;

public class TeamHeaderCell
{
    ImageView flag;
    ImageView logo;
    ImageView webIcon;
    TextView teamName;
    TextView percent;
    LinearLayout teamNameLayout;

    public TeamHeaderCell(View view, FontManager fontManager)
    {
        this.flag = (ImageView) view.findViewById(R.id.imageView_pays_drapeau);
        this.teamName = (TextView) view.findViewById(R.id.tv_nom_equipe);
        this.percent = (TextView) view.findViewById(R.id.tv_ft);
        this.logo = (ImageView) view.findViewById(R.id.logo_team);
        this.teamNameLayout = (LinearLayout) view.findViewById(R.id.ll_nom_team);
        this.webIcon = (ImageView) view.findViewById(R.id.iv_web);
        this.percent.setTypeface(fontManager.getBoldTypeface());
    }

    public void bind(TeamInfo teamInfo, FormBadgeBinder fb, boolean selected, Context context)
    {
        this.teamName.setText(teamInfo.name);
        this.percent.setText(fb.percent + "%");
        // Images are requested only for non-empty URLs; an empty URL leaves the image view as it
        // was.
        if (!teamInfo.flagUrl.equals("")) {
            Picasso.get().load(teamInfo.flagUrl).fit().into(this.flag);
        }
        if (!teamInfo.logoUrl.equals("")) {
            Picasso.get().load(teamInfo.logoUrl).fit().centerInside().into(this.logo);
        }
        // INVISIBLE rather than GONE keeps the icon's space, so the name layout does not shift
        // between teams with and without a website.
        this.webIcon.setVisibility(teamInfo.websiteUrl.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        if (!teamInfo.websiteUrl.isEmpty()) {
            this.teamNameLayout.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    // Opens the address with the ACTION_VIEW intent. teamInfo and context are
                    // captured, so the click uses the values from this bind call.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(teamInfo.websiteUrl));
                    context.startActivity(intent);
                }
            });
        }
    }
}
