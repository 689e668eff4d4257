package app.ads

/**
 * What encrypted media is: each kind has its own key pair in AdCrypto (comic pages, videos, ad images and ad GIFs).
 */
enum class AdType {
    COMIC,
    VIDEO,
    AD,
    AD_GIF,
}
