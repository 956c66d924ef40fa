/*
 * Stand-in for the shop's missing backend: endpoints of the start and home screens.
 */
package shopstub;

final class StartEndpoints {
    private StartEndpoints() {
    }

    static void register(ShopServer server) {
    }
}
