/*
 * Feeds a ViewPager2 with banner pages. Each CMPBannerData in the list becomes one full-size page
 * showing its image through Glide, an optional gradient shadow and the bound data. A tap on a page
 * passes that banner's CTA link and offer ID to the OnBannerClickListener supplied by the caller.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.BannerItemBinding
import com.bumptech.glide.Glide
import com.lorsatix.cardplus.tw.data.model.cms.CMPBannerData

class BannerAdapter(
    private val ctx: Context,
    val list: ArrayList<CMPBannerData>,
    private val viewPager: ViewPager2,
    val listener: OnBannerClickListener
) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    private lateinit var binding: BannerItemBinding
    private val inflater: LayoutInflater = LayoutInflater.from(ctx)

    inner class BannerViewHolder(private val binding: BannerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.bannerData = list[position]
            // The shadow overlay follows displayGradient for each banner, and both branches set
            // it, so a recycled page never keeps the previous banner's shadow.
            binding.ivShadow.visibility = if (list[position].displayGradient) View.VISIBLE
            else View.GONE
            Glide.with(binding.root).load(list[position].bannerImagePath)
                .into(binding.ivBanner)
            binding.flContainer.setOnClickListener {
                // A null CTA link or offer ID reaches the listener as an empty string, so the
                // listener never receives null.
                listener.onCtaClick(list[position].ctaLink ?: "",
                    list[position].offerID ?: "")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        binding = BannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // ViewPager2 requires every page to fill the pager, so the root is forced to MATCH_PARENT
        // in both directions.
        binding.root.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = list.size

    interface OnBannerClickListener {
        fun onCtaClick(ctaLink: String, offerID: String)
    }
}
