/*
 * Menu screen that builds a MenuStage on a 640x1136 fit viewport, then each frame clears the
 * screen, advances the stage and draws it. It lets the platform handle the back key. On hide it
 * asks the ad shower to hide the banner, unless no-ads is set or there is no ad shower. Disposing
 * the screen disposes the stage.
 */
package com.ixridor.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.melnonex.run.HitThemGame;

public class MenuScreen implements Screen {
  OrthographicCamera camera = new OrthographicCamera();
  int WORLD_WIDTH = 640;
  int WORLD_HEIGHT = 1136;
  HitThemGame game;
  Viewport viewport;
  MenuStage stage;

  public MenuScreen(HitThemGame g) {
    this.game = g;
    viewport = new ScalingViewport(Scaling.fit, WORLD_WIDTH, WORLD_HEIGHT, camera);
    camera.position.set(WORLD_WIDTH / 2, WORLD_HEIGHT / 2, 0);
    viewport.apply();
    stage = new MenuStage(g, viewport);
    // The back key is released here, whereas GameOverScreen catches it.
    Gdx.input.setCatchBackKey(false);
  }
  
  @Override
  public void show() {
  }

  @Override
  public void render(float delta) {
    camera.update();
    Gdx.gl.glClearColor(0.82f, 0.78f, 0.53f, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    stage.act(Gdx.graphics.getDeltaTime());
    stage.draw();

  }


  @Override
  public void resize(int width, int height) {
    stage.getViewport().update(width, height);
    // The viewport update leaves the camera in place, so the camera is re-centred on the world
    // after each resize.
    camera.position.set(WORLD_WIDTH / 2, WORLD_HEIGHT / 2, 0);
  }

  @Override
  public void pause() {

  }

  @Override
  public void resume() {

  }

  @Override
  public void hide() {
    if(game.getPreference().getNoAds()) return;
    if (game.adShower == null)
      return;
    game.adShower.hideBanner();
  }

  @Override
  public void dispose() {
    stage.dispose();

  }

}
