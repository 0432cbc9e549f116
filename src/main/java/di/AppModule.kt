/*
 * Supplies the component's objects: the context the module was built with, an HTTP client, a Moshi
 * set up for polymorphic blocks and items, a Retrofit PageApi on that client and Moshi, and a
 * repository around the API. The providers here are unscoped; DaggerAppComponent decides which
 * results are kept.
 */
package di

import android.content.Context
import com.apprilfestival.app.R
import com.brarilor.app.data.adapter.ZoneDateTimeAdapter
import com.brarilor.app.data.model.AuthorBlock
import com.brarilor.app.data.model.item.Article
import com.brarilor.app.data.model.item.VideoItem
import com.brarilor.app.data.model.page.block.BylineBlock
import com.brarilor.app.data.model.page.block.CarouselBlock
import com.brarilor.app.data.model.page.block.CollapsibleBlock
import com.brarilor.app.data.model.page.block.ContactBlock
import com.brarilor.app.data.model.page.block.ContentBlock
import com.brarilor.app.data.model.page.block.GuideGridBlock
import com.brarilor.app.data.model.page.block.HeaderBlock
import com.brarilor.app.data.model.page.block.HorizontalItemListBlock
import com.brarilor.app.data.model.page.block.MapBlock
import com.brarilor.app.data.model.page.block.PictureBlock
import com.brarilor.app.data.model.page.block.PlayerBlock
import com.brarilor.app.data.model.page.block.TabBlock
import com.brarilor.app.data.model.page.block.TagsBlock
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import dagger.Module
import dagger.Provides
import item.Item
import item.ItemType
import okhttp3.OkHttpClient
import pageblock.BlockType
import pageblock.PageBlock
import repository.PageApi
import repository.PageRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class AppModule(private val context: Context) {

    @Provides
    fun provideContext(): Context = context

    /**
     * Makes a fresh client on every call; DaggerAppComponent's DoubleCheck is what keeps a single
     * one.
     */
    @Provides
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()

    /**
     * Blocks and items are read by their "type": each block type to its class, VIDEO to
     * [VideoItem] and every other item type to [Article].
     */
    @Provides
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(BlockType.values().fold(PolymorphicJsonAdapterFactory.of(PageBlock::class.java, "type")) { factory, type ->
            factory.withSubtype(blockClass(type), type.name)
        })
        .add(ItemType.values().fold(PolymorphicJsonAdapterFactory.of(Item::class.java, "type")) { factory, type ->
            factory.withSubtype(if (type == ItemType.VIDEO) VideoItem::class.java else Article::class.java, type.name)
        })
        .add(ZoneDateTimeAdapter())
        .build()

    /**
     * The content server's API; its base URL is the string resource api_base_url.
     */
    @Provides
    fun providePageApi(client: OkHttpClient, moshi: Moshi): PageApi = Retrofit.Builder()
        .baseUrl(context.getString(R.string.api_base_url))
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(PageApi::class.java)

    @Provides
    fun providePageRepository(api: PageApi) = PageRepository(api)

    /**
     * An exhaustive when, so adding a BlockType without a class here fails at compile time rather
     * than when JSON is read.
     */
    private fun blockClass(type: BlockType): Class<out PageBlock> = when (type) {
        BlockType.AUTHOR -> AuthorBlock::class.java
        BlockType.BYLINE -> BylineBlock::class.java
        BlockType.CAROUSEL -> CarouselBlock::class.java
        BlockType.COLLAPSIBLE -> CollapsibleBlock::class.java
        BlockType.CONTACT -> ContactBlock::class.java
        BlockType.CONTENT -> ContentBlock::class.java
        BlockType.GUIDE_GRID -> GuideGridBlock::class.java
        BlockType.HEADER -> HeaderBlock::class.java
        BlockType.HORIZONTAL_ITEM_LIST -> HorizontalItemListBlock::class.java
        BlockType.MAP -> MapBlock::class.java
        BlockType.PICTURE -> PictureBlock::class.java
        BlockType.PLAYER -> PlayerBlock::class.java
        BlockType.TAB -> TabBlock::class.java
        BlockType.TAGS -> TagsBlock::class.java
    }
}
