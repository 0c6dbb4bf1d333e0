// Stand-in for the plugin's worker class; running it needs the Flutter engine.
package dev.fluttercommunity.workmanager

class BackgroundWorker
